/*
 * Loads the message overview list and hands it to the IMessage view. The request runs on the io
 * scheduler and the reply is observed on the main thread.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IMessage;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.MsgReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgListRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MsgPresenter extends LNBasePresenter {

    private IMessage iMessage;

    public MsgPresenter(IMessage iMessage) {
        super(iMessage);
        this.iMessage = iMessage;
    }

    /**
     * Unlike most calls here, the payload is a plain List of MsgListRes rather than a ListRes
     * wrapper, so the view receives the items directly inside LNBaseRes. Failures go to backError,
     * and the observer is built with false.
     */
    public void loadMsgList(MsgReq req) {
        RetrofitFactory.API().loadMsgList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<List<MsgListRes>>>(iMessage, false) {
                    @Override
                    public void onSuccess(LNBaseRes<List<MsgListRes>> response) {
                        iMessage.loadMsgListSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<List<MsgListRes>> response) {
                        iMessage.backError(response);
                    }
                });

    }
}
