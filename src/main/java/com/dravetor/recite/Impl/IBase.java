/*
 * Base callbacks extended by each of the other interfaces alongside it: show, hide and dismiss
 * loading, plus reports for an error response, the login state and an exception.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.http.LNObserver;

public interface IBase {
    void showLoading();

    void hideLoading();

    void backError(LNBaseRes res);

    void loginAbnormal(boolean isLogin);

    void onException(int code, LNObserver.ExceptionReason reason);

    void dismissLoading();
}
