/*
 * Requests a list of videos described by VideoReq and forwards the ListRes of VideoRes to the
 * IHomeOpus view. The request runs on the io scheduler and its reply is observed on the main
 * thread, so the view can update its list straight away.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IHomeOpus;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeOpusPresenter extends LNBasePresenter {

    private IHomeOpus iHomeOpus;

    public HomeOpusPresenter(IHomeOpus iHomeOpus) {
        super(iHomeOpus);
        this.iHomeOpus = iHomeOpus;
    }

    /**
     * Does not block. Each call starts a separate request and nothing here cancels an earlier one,
     * so replies from overlapping calls each reach videosSuccess or backError.
     */
    public void queryAllMajorVideo(VideoReq req) {
        RetrofitFactory.API().queryAllMajorVideo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iHomeOpus, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<VideoRes>> response) {
                        iHomeOpus.videosSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<VideoRes>> response) {
                        iHomeOpus.backError(response);
                    }
                });
    }
}
