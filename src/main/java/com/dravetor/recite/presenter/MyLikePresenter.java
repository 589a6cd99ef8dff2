/*
 * Fetches the videos a user has liked and forwards them to the IMyLike view, issuing the request
 * on the io scheduler and delivering the reply on the main thread. It uses the same VideoReq and
 * ListRes of VideoRes shapes as the other video lists here, and only the endpoint differs.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IMyLike;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyLikePresenter extends LNBasePresenter {

    private IMyLike iMyLike;

    public MyLikePresenter(IMyLike iMyLike) {
        super(iMyLike);
        this.iMyLike = iMyLike;
    }

    /**
     * Runs asynchronously and the outcome lands in videosSuccess or backError. The user queried is
     * whatever the caller put into req, since the presenter adds nothing to it.
     */
    public void queryUserLikeVideoByUserId(VideoReq req) {
        RetrofitFactory.API().queryUserLikeVideoByUserId(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iMyLike, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<VideoRes>> response) {
                        iMyLike.videosSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<VideoRes>> response) {
                        iMyLike.backError(response);
                    }
                });
    }
}
