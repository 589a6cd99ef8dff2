package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.BannerRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;

/**
 * Home screen callbacks. The banner list arrives separately from the activity classes.
 */
public interface IHome extends IBase{
    void bannerSuccess(LNBaseRes<ListRes<BannerRes>> baseRes);

    /**
     * activityId comes back with the result, so the view knows which activity the answer is for.
     */
    void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes,String activityId);
}
