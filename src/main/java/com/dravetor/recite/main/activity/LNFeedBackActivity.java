/*
 * Feedback screen that requests an image URL from FeedBackPresenter as soon as it starts and shows
 * that image in an ImageView with Glide. The presenter receives this activity as its callback
 * target, so the result comes back through imageSuccess or backError. backError shows the message
 * as a toast only when a response object is given. The back icon just closes the screen.
 */
package com.dravetor.recite.main.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.Impl.IFeedBack;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.FeedBackReq;
import com.dravetor.recite.bean.response.FeedRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.presenter.FeedBackPresenter;
import com.dravetor.recite.utils.ToastUtils;

/**
 * @Descript:个人反馈
 */
public class LNFeedBackActivity extends LNBaseActivity implements IFeedBack{

    @BindView(R.id.feed_back_iv_back)
    ImageView feedBackIvBack;
    @BindView(R.id.feed_back_iv_code)
    ImageView feedBackIvCode;
    private FeedBackPresenter feedBackPresenter;

    @OnClick({R.id.feed_back_iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        feedBackPresenter = new FeedBackPresenter(this);
        // Sends the request at once with an empty request object, so the image starts loading as
        // soon as the layout is bound.
        feedBackPresenter.getVomitSlot(new FeedBackReq());
    }

    @Override
    public void imageSuccess(LNBaseRes<FeedRes> feedRes) {
        // The same local image is used while loading, after a load error, and when the URL passed
        // to load is null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.qrcode)//加载成功之前占位图
                .error(R.mipmap.qrcode)//加载错误之后的错误图
                .fallback(R.mipmap.qrcode);//设置空图片
        // Glide ties the load to this activity's lifecycle and decodes the result as a bitmap
        // before putting it in the view.
        Glide.with(this)
                .asBitmap()
                .load(feedRes.getData().getPricUrl())
                .apply(options)
                .into(feedBackIvCode);
    }

    @Override
    public void backError(LNBaseRes errorRes) {
        // A null error response shows no toast at all.
        if(errorRes!=null){
            ToastUtils.show(this, errorRes.getMessage());
        }
    }
}
