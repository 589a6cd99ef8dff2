/*
 * Fetches the major videos of an activity for an ITaskOpus view. The single call runs on an IO
 * thread, and its reply is passed on the main thread to videosSuccess or to backError. It uses the
 * same endpoint as the FROM_Activity branch of VideoPresenter.queryAllVideos but reports to a
 * different view type.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.ITaskOpus;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskOpusPresenter extends LNBasePresenter {

    private ITaskOpus iTaskOpus;

    public TaskOpusPresenter(ITaskOpus iTaskOpus) {
        super(iTaskOpus);
        this.iTaskOpus = iTaskOpus;
    }


    //大作
    public void queryMajorVideoByActivityId(final VideoReq req) {
        // The VideoReq is sent as given, so any paging fields must already be set by the caller.
        RetrofitFactory.API()
                .queryMajorVideoByActivityId(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iTaskOpus,false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                        iTaskOpus.videosSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                        iTaskOpus.backError(res);
                    }
                });
    }

}
