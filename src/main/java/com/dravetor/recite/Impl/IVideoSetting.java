/*
 * Adds to IBase two callbacks: one for a QiniuTokenRes response and one for a BackVideoReq
 * response after a video info update.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.BackVideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;

public interface IVideoSetting extends IBase {
    void qiNiuTokenSuccess(final LNBaseRes<QiniuTokenRes> baseRes);

    void upVideoInfoSuccess(LNBaseRes<BackVideoReq> baseRes);
}
