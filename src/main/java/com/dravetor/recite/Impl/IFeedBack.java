/*
 * Adds to IBase one callback, imageSuccess, that receives a FeedRes response.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.FeedRes;
import com.dravetor.recite.bean.response.LNBaseRes;

public interface IFeedBack extends IBase {
    void imageSuccess(LNBaseRes<FeedRes> baseRes);
}
