/*
 * Sends a feedback request built by the caller and reports the single FeedRes reply to the
 * feedback view. The work runs on the io scheduler and the callbacks run on the main thread.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IFeedBack;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.FeedBackReq;
import com.dravetor.recite.bean.response.FeedRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends LNBasePresenter {

    private IFeedBack iFeedBack;

    public FeedBackPresenter(IFeedBack iFeedBack) {
        super(iFeedBack);
        this.iFeedBack = iFeedBack;
    }

    /**
     * Runs asynchronously: a successful reply goes to imageSuccess and a failed one goes to
     * backError with the same response wrapper. The observer is built with false as its second
     * argument, unlike the single-argument observers used for some calls elsewhere.
     */
    public void getVomitSlot(FeedBackReq req) {
        RetrofitFactory.API().getVomitSlot(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<FeedRes>>(iFeedBack, false) {
                    @Override
                    public void onSuccess(LNBaseRes<FeedRes> response) {
                        iFeedBack.imageSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<FeedRes> response) {
                        iFeedBack.backError(response);
                    }
                });
    }
}
