/*
 * Fetches all videos of a user for the IMyOpus view. The request is made on the io scheduler and
 * its reply is observed on the main thread.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IMyOpus;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOpusPresenter extends LNBasePresenter {

    /**
     * Typed view reference, the same object handed to the superclass.
     */
    private IMyOpus iMyOpus;

    public MyOpusPresenter(IMyOpus iMyOpus) {
        super(iMyOpus);
        this.iMyOpus = iMyOpus;
    }

    /**
     * Uses the same VideoReq as the liked-video and home-video lists, and only the endpoint
     * decides which set comes back. Each call starts an independent request, and the result
     * reaches videosSuccess or backError.
     */
    public void queryUserAllVideo(VideoReq req) {
        RetrofitFactory.API().queryUserAllVideo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iMyOpus, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<VideoRes>> response) {
                        iMyOpus.videosSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<VideoRes>> response) {
                        iMyOpus.backError(response);
                    }
                });
    }
}
