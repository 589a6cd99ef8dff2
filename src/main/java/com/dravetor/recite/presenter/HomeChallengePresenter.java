/*
 * Loads the list of activities for the challenge screen and checks whether the user belongs to an
 * activity's class. Both calls follow one pattern: the request is subscribed on the io scheduler,
 * observed on the main thread, and each reply is handed to the IHomeChallenge view, with failures
 * going to backError. The two methods are independent and neither calls the other, so any ordering
 * between listing and checking is up to the view.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IHomeChallenge;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.ActivityReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeChallengePresenter extends LNBasePresenter {

    /**
     * Typed reference to the view, which is also passed to the superclass.
     */
    private IHomeChallenge iHomeChallenge;

    public HomeChallengePresenter(IHomeChallenge iHomeChallenge) {
        super(iHomeChallenge);
        this.iHomeChallenge = iHomeChallenge;
    }

    /**
     * Results reach activitySuccess, and the observer takes false as its second constructor
     * argument.
     */
    public void selectActivityList(ActivityReq req) {
        RetrofitFactory.API().selectActivityList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<ActivityRes>>>(iHomeChallenge, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<ActivityRes>> response) {
                        iHomeChallenge.activitySuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<ActivityRes>> response) {
                        iHomeChallenge.backError(response);
                    }
                });
    }

    /**
     * The activityRes argument is captured by the anonymous observer and returned unchanged with
     * the reply, so the view can pair the membership answer with the activity that prompted it.
     * This observer uses the one-argument constructor, so LNObserver's default applies here,
     * unlike in selectActivityList.
     */
    public void selectUserIsInActivityClass(ActivityClassReq req, ActivityRes activityRes) {
        RetrofitFactory.API().selectUserIsInActivityClass(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ActivityClassRes>>(iHomeChallenge) {
                    @Override
                    public void onSuccess(LNBaseRes<ActivityClassRes> response) {
                        iHomeChallenge.activityClassSuccess(response, activityRes);
                    }

                    @Override
                    public void onFail(LNBaseRes<ActivityClassRes> response) {
                        iHomeChallenge.backError(response);
                    }
                });
    }
}
