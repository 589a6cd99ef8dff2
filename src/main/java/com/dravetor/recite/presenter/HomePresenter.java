/*
 * Serves the home screen with two independent requests: the activity banner list and a check of
 * whether the user is in an activity's class. Each runs on the io scheduler, is observed on the
 * main thread, and ends in either a dedicated success callback on IHome or backError.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IHome;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.BannerRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends LNBasePresenter {

    private IHome iHome;

    public HomePresenter(IHome iHome) {
        super(iHome);
        this.iHome = iHome;
    }

    /**
     * The whole wrapped banner list is handed to bannerSuccess, and the observer gets false as its
     * second argument.
     */
    public void selectActivityBanner(NoDataReq req) {
        RetrofitFactory.API().selectActivityBanner(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<BannerRes>>>(iHome, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<BannerRes>> response) {
                        iHome.bannerSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<BannerRes>> response) {
                        iHome.backError(response);
                    }
                });
    }

    /**
     * Only the activity id travels back with the reply, whereas HomeChallengePresenter's variant
     * returns the whole ActivityRes. activityClassSuccess receives the id unchanged so it can
     * match the answer to the activity that was checked. This call uses the one-argument observer.
     */
    public void selectUserIsInActivityClass(ActivityClassReq req, String activityId) {
        RetrofitFactory.API().selectUserIsInActivityClass(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ActivityClassRes>>(iHome) {
                    @Override
                    public void onSuccess(LNBaseRes<ActivityClassRes> response) {
                        iHome.activityClassSuccess(response, activityId);
                    }

                    @Override
                    public void onFail(LNBaseRes<ActivityClassRes> response) {
                        iHome.backError(response);
                    }
                });
    }
}
