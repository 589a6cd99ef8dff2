/*
 * Adds to IBase three callbacks, each taking a typed response: CodeRes for sending a code,
 * LoginRes for login and UserRes for baby info.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.CodeRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.UserRes;

public interface ILogin extends IBase {
    void sendCodeSuccess(LNBaseRes<CodeRes> baseRes);

    void loginSuccess(LNBaseRes<LoginRes> baseRes);

    void babyInfoSuccess(LNBaseRes<UserRes> baseRes);



}
