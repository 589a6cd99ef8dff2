/*
 * Requests the user info described by UserReq for the IMy view, running the call on the io
 * scheduler and delivering the result on the main thread.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IMy;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the profile tab.
 */
public class MyPresenter extends LNBasePresenter {

    /**
     * Narrow view type, so babyInfoSuccess can be called directly. The superclass holds the same
     * object.
     */
    private IMy iMy;

    public MyPresenter(IMy iMy) {
        super(iMy);
        this.iMy = iMy;
    }

    /**
     * Same endpoint and callback name as LoginPresenter.getUserInfo, but this observer passes
     * false as its second argument where the login one does not.
     */
    public void getUserInfo(UserReq req) {
        RetrofitFactory.API().getUserInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<UserRes>>(iMy, false) {
                    @Override
                    public void onSuccess(LNBaseRes<UserRes> response) {
                        iMy.babyInfoSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<UserRes> response) {
                        iMy.backError(response);
                    }
                });
    }
}
