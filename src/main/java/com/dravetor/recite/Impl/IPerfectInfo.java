/*
 * Adds to IBase two callbacks: one receiving a QiniuTokenRes response, and one receiving a UserRes
 * response after a user info update.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.bean.response.UserRes;

public interface IPerfectInfo extends IBase{
    void qiNiuTokenSuccess(final LNBaseRes<QiniuTokenRes> baseRes);

    void upUserInfoSuccess(LNBaseRes<UserRes> baseRes);
}
