/*
 * Drives a login flow over three asynchronous requests: sending a code, logging in or registering,
 * and fetching user info. Each request is subscribed on the io scheduler and observed on the main
 * thread, with success going to a method on ILogin and every failure going to backError. Nothing
 * here enforces an order, so if the view needs the code sent before login or user info after it,
 * it must make those calls in sequence from its callbacks.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.ILogin;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.CodeRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends LNBasePresenter {

    /**
     * Typed view, also passed to the superclass. All three callbacks go through it.
     */
    private ILogin iLogin;

    public LoginPresenter(ILogin iLogin) {
        super(iLogin);
        this.iLogin = iLogin;
    }

    /**
     * The CodeRes reply goes to sendCodeSuccess. All three methods here build LNObserver with only
     * the view argument, unlike the list calls in other presenters, which add false.
     */
    public void sendCode(CodeReq req) {
        RetrofitFactory.API().sendCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<CodeRes>>(iLogin) {
                    @Override
                    public void onSuccess(LNBaseRes<CodeRes> response) {
                        iLogin.sendCodeSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<CodeRes> response) {
                        iLogin.backError(response);
                    }
                });
    }

    /**
     * One endpoint serves both login and registration, and the LoginRes reply is forwarded as is
     * to loginSuccess.
     */
    public void loginRegister(LoginReq req) {
        RetrofitFactory.API().loginRegister(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<LoginRes>>(iLogin) {
                    @Override
                    public void onSuccess(LNBaseRes<LoginRes> response) {
                        iLogin.loginSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<LoginRes> response) {
                        iLogin.backError(response);
                    }
                });
    }

    /**
     * Fetches the same UserRes that MyPresenter requests, but with the one-argument observer.
     * Success is reported through babyInfoSuccess.
     */
    public void getUserInfo(UserReq req) {
        RetrofitFactory.API().getUserInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<UserRes>>(iLogin) {
                    @Override
                    public void onSuccess(LNBaseRes<UserRes> response) {
                        iLogin.babyInfoSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<UserRes> response) {
                        iLogin.backError(response);
                    }
                });
    }
}
