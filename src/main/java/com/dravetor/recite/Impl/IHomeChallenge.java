/*
 * Adds to IBase two callbacks: one for a list of ActivityRes items, and one for an
 * ActivityClassRes result passed together with an ActivityRes.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;

public interface IHomeChallenge extends IBase {
    void activitySuccess(LNBaseRes<ListRes<ActivityRes>> baseRes);

    void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, ActivityRes activityRes);

}
