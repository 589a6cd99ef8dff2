/*
 * Adds to IBase three callbacks: an ActivityClassRes result paired with a MsgDesRes, an untyped
 * Object response for readAll, and a PageRes response for message details.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgDesRes;
import com.dravetor.recite.bean.response.PageRes;

public interface IMsgDes extends IBase {
    void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, MsgDesRes msgDesRes);

    void readAllSuccess(LNBaseRes<Object> baseRes);

    void loadMsgDesSuccess(LNBaseRes<PageRes> baseRes);
}
