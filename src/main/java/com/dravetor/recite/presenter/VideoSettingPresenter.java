/*
 * Supports publishing a video by fetching an upload token and sending the video's details, with
 * each reply reported to an IVideoSetting view. Both calls run on an IO thread and deliver on the
 * main thread to a specific success method, or to backError on failure. The class does not chain
 * the two calls or store the token, so their order and how the token is used are left to the
 * caller.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IVideoSetting;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.QiniuTokenReq;
import com.dravetor.recite.bean.request.UpVideoReq;
import com.dravetor.recite.bean.response.BackVideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoSettingPresenter extends LNBasePresenter {
    /**
     * Typed view kept so the callbacks can reach qiNiuTokenSuccess and upVideoInfoSuccess; the
     * base constructor gets the same object.
     */
    private IVideoSetting iVideoSetting;

    public VideoSettingPresenter(IVideoSetting iVideoSetting) {
        super(iVideoSetting);
        this.iVideoSetting = iVideoSetting;
    }

    // 获取七牛云token
    public void getQiniuUpToken(QiniuTokenReq req){
        // The observer here gets false as a second argument, while upVideoInfo uses the
        // one-argument LNObserver constructor.
        RetrofitFactory.API()
                .getQiniuUpToken(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<QiniuTokenRes>>(iVideoSetting,false) {
                    @Override
                    public void onSuccess(LNBaseRes<QiniuTokenRes> res) {
                        iVideoSetting.qiNiuTokenSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<QiniuTokenRes> res) {
                        iVideoSetting.backError(res);
                    }
                });
    }

    // 上传视频信息
    public void upVideoInfo(UpVideoReq req){
        // The reply is passed to upVideoInfoSuccess unchanged; the presenter reads nothing from it
        // or from req.
        RetrofitFactory.API()
                .upVideoInfo(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<BackVideoReq>>(iVideoSetting) {
                    @Override
                    public void onSuccess(LNBaseRes<BackVideoReq> res) {
                        iVideoSetting.upVideoInfoSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<BackVideoReq> res) {
                        iVideoSetting.backError(res);
                    }
                });
    }
}
