/*
 * Serves the IMsgDes view with three independent requests: loading a page of messages, marking all
 * as read, and checking the user's membership in an activity class for a given message. Each is
 * subscribed on the io scheduler and observed on the main thread, with success reaching a matching
 * IMsgDes method and failure reaching backError. The calls do not wait for each other, so a
 * read-all sent while a page is loading may finish in either order.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IMsgDes;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.MsgDesReq;
import com.dravetor.recite.bean.request.MsgReadReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgDesRes;
import com.dravetor.recite.bean.response.PageRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgDesPresenter extends LNBasePresenter {

    /**
     * Typed view reference, the same object handed to the superclass.
     */
    private IMsgDes iMsgDes;

    public MsgDesPresenter(IMsgDes iMsgDes) {
        super(iMsgDes);
        this.iMsgDes = iMsgDes;
    }

    /**
     * The reply is a PageRes wrapper passed whole to loadMsgDesSuccess. No paging state is kept in
     * the presenter, so the next page must be described in the next MsgDesReq.
     */
    public void loadMsgDesList(MsgDesReq req) {
        RetrofitFactory.API().loadMsgDesList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<PageRes>>(iMsgDes, false) {
                    @Override
                    public void onSuccess(LNBaseRes<PageRes> response) {
                        iMsgDes.loadMsgDesSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<PageRes> response) {
                        iMsgDes.backError(response);
                    }
                });
    }

    /**
     * The reply body is typed as plain Object, so readAllSuccess receives the wrapper without a
     * typed payload. The observer is built with false.
     */
    public void readAllMsg(MsgReadReq req) {
        RetrofitFactory.API().readAllMsg(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<Object>>(iMsgDes, false) {
                    @Override
                    public void onSuccess(LNBaseRes<Object> response) {
                        iMsgDes.readAllSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<Object> response) {
                        iMsgDes.backError(response);
                    }
                });
    }

    /**
     * The msgDesRes item is captured by the observer and returned unchanged with the reply, so the
     * view knows which message the membership result belongs to. This call uses the one-argument
     * observer, unlike the other two.
     */
    public void selectUserIsInActivityClass(ActivityClassReq req, MsgDesRes msgDesRes) {
        RetrofitFactory.API().selectUserIsInActivityClass(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ActivityClassRes>>(iMsgDes) {
                    @Override
                    public void onSuccess(LNBaseRes<ActivityClassRes> response) {
                        iMsgDes.activityClassSuccess(response, msgDesRes);
                    }

                    @Override
                    public void onFail(LNBaseRes<ActivityClassRes> response) {
                        iMsgDes.backError(response);
                    }
                });
    }
}
