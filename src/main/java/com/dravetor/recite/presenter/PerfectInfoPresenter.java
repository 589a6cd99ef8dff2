/*
 * Supports editing the user's profile by obtaining a Qiniu upload token from the server and
 * submitting updated user fields. Both requests run on the io scheduler and reply on the main
 * thread to IPerfectInfo, with failures always sent to backError. The presenter keeps no token,
 * and nothing here chains the two calls, so if the update depends on an upload, the view has to
 * wait for qiNiuTokenSuccess itself before calling upUserInfo.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IPerfectInfo;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.QiniuTokenReq;
import com.dravetor.recite.bean.request.UpUserReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PerfectInfoPresenter extends LNBasePresenter {

    private IPerfectInfo iPerfectInfo;

    public PerfectInfoPresenter(IPerfectInfo iPerfectInfo) {
        super(iPerfectInfo);
        this.iPerfectInfo = iPerfectInfo;
    }

    /**
     * The QiniuTokenRes is forwarded whole to qiNiuTokenSuccess, and the observer is constructed
     * with false.
     */
    public void getQiniuUpToken(QiniuTokenReq req) {
        RetrofitFactory.API().getQiniuUpToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<QiniuTokenRes>>(iPerfectInfo, false) {
                    @Override
                    public void onSuccess(LNBaseRes<QiniuTokenRes> response) {
                        iPerfectInfo.qiNiuTokenSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<QiniuTokenRes> response) {
                        iPerfectInfo.backError(response);
                    }
                });
    }

    /**
     * The server answers with a UserRes, which goes to upUserInfoSuccess. This observer uses the
     * one-argument constructor, unlike the token request above.
     */
    public void upUserInfo(UpUserReq req) {
        RetrofitFactory.API().upUserInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<UserRes>>(iPerfectInfo) {
                    @Override
                    public void onSuccess(LNBaseRes<UserRes> response) {
                        iPerfectInfo.upUserInfoSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<UserRes> response) {
                        iPerfectInfo.backError(response);
                    }
                });
    }
}
