/*
 * Binds one BannerRes into a banner item view. Each onBind looks up its views by id and then picks
 * one of three states: a placeholder when the first item has no data, or else the data layout with
 * either the logged-in progress section or the logged-out explanation text. The picture loads
 * through Glide with 6dp rounded corners, and the same mask image serves as placeholder, error and
 * fallback for a null source.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.BannerRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.utils.DensityUtil;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 首页banner
 */
public class BannerViewHolder implements ViewHolder<BannerRes> {
    @Override
    public int getLayoutId() {
        // Layout whose ids onBind looks up; each id searched for below must exist in it, or
        // findViewById returns null.
        return R.layout.item_home_banner;
    }

    /**
     * Used both for the login check and as the Glide context on each bind.
     */
    private Context context;

    public BannerViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public void onBind(View itemView, BannerRes res, int position, int size) {
        ImageView itemHomeBannerIvImg = itemView.findViewById(R.id.item_home_banner_iv_img);//图片
        TextView itemHomeBannerTvTitle = itemView.findViewById(R.id.item_home_banner_tv_title);//标题
        TextView itemHomeBannerTvYears = itemView.findViewById(R.id.item_home_banner_tv_years);//适用年龄
        TextView itemHomeBannerTvFinished = itemView.findViewById(R.id.item_home_banner_tv_finished);//已完成数/任务数
        ProgressBar itemHomeBannerBar = itemView.findViewById(R.id.item_home_banner_bar);//进度条

        LinearLayout itemHomeBannerLoginLayout = itemView.findViewById(R.id.item_home_banner_ll_login);//登录情况下的布局
        TextView itemHomeBannerTvNoLogin = itemView.findViewById(R.id.item_home_banner_tv_no_login);//未登录情况下的布局
        LinearLayout itemHomeBannerHaveData = itemView.findViewById(R.id.item_home_banner_have_data);//有数据的布局
        TextView itemHomeBannerTvNoData = itemView.findViewById(R.id.item_home_banner_tv_no_data);//没有数据的布局,显示占位图

        // Only position 0 gets the placeholder; a later item whose isHaveData is false still takes
        // the data branch and shows its fields.
        if (position == 0 && !res.isHaveData()){//第一项没有数据时显示占位图
            itemHomeBannerHaveData.setVisibility(View.GONE);
            itemHomeBannerTvNoData.setVisibility(View.VISIBLE);
            itemHomeBannerIvImg.setImageResource(R.mipmap.home_continue_mask);
        }else {
            itemHomeBannerHaveData.setVisibility(View.VISIBLE);
            itemHomeBannerTvNoData.setVisibility(View.GONE);
            // Login is checked on every bind, so the two layouts follow the current state whenever
            // a page is rebound.
            if (UserHelper.isLogin(context)){
                itemHomeBannerTvNoLogin.setVisibility(View.GONE);
                itemHomeBannerLoginLayout.setVisibility(View.VISIBLE);
            }else {
                itemHomeBannerTvNoLogin.setVisibility(View.VISIBLE);
                itemHomeBannerLoginLayout.setVisibility(View.GONE);
            }
            //设置圆角
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.home_continue_mask)
                    .error(R.mipmap.home_continue_mask)
                    .fallback(R.mipmap.home_continue_mask)
                    .transform(new RoundedCorners(DensityUtil.dp2px(context, 6)));
            //图片
            Glide.with(context)
                    .asBitmap()
                    .load(res.getActivityPic())
                    .apply(options)
                    .into(itemHomeBannerIvImg);
            //其他文字
            itemHomeBannerTvNoLogin.setText(res.getActivityExplain());

            itemHomeBannerTvTitle.setText(res.getActivityName());
            itemHomeBannerTvYears.setText(res.getFitAge());
            // Example: finishNumber 3 and taskNumber 10 show "3/10" and a bar filled to 3 of 10.
            itemHomeBannerTvFinished.setText(res.getFinishNumber() + "/" + res.getTaskNumber());
            // Max is set before progress because ProgressBar clamps progress to its current max;
            // in the reverse order a finishNumber above the old max would be cut short.
            itemHomeBannerBar.setMax(res.getTaskNumber());
            itemHomeBannerBar.setProgress(res.getFinishNumber());
        }
    }
}
