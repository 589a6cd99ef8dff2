/*
 * Adds to IBase one callback receiving a UserRes response.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.UserRes;

public interface IMy extends IBase {
    void babyInfoSuccess(LNBaseRes<UserRes> baseRes);
}
