/*
 * Adds to IBase one callback that receives a response wrapping a list of VideoRes items.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;

public interface IMyOpus extends IBase {
    void videosSuccess(LNBaseRes<ListRes<VideoRes>> baseRes);
}
