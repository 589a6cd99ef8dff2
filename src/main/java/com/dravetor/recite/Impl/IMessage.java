/*
 * Adds to IBase one callback receiving a response that holds a plain List of MsgListRes.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgListRes;

import java.util.List;

public interface IMessage extends IBase{
    void loadMsgListSuccess(LNBaseRes<List<MsgListRes>> baseRes);

}
