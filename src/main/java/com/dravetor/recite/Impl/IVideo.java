/*
 * Adds to IBase eight callbacks for video responses. The like, delete and private callbacks each
 * take the item's int position with the response, and the private one also gets the
 * PopupVideoSetting and an isPrivate flag. activityClassSuccess passes the VideoRes plus an int
 * type, while the list, share URL, comment and text results arrive as typed responses alone.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TextRes;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.dialog.PopupVideoSetting;

public interface IVideo extends IBase {
    void videoSuccess(LNBaseRes<ListRes<VideoRes>> baseRes);

    void videoLikeSuccess(LNBaseRes<Object> baseRes, int position);

    void taskDetailSuccess(LNBaseRes<TextRes> baseRes);

    void videoShareUrlSuccess(LNBaseRes<String> baseRes);

    void videoCommentSuccess(LNBaseRes<VideoCommentRes> baseRes);

    void videoDeleteSuccess(LNBaseRes<Object> baseRes,int position);

    void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, VideoRes videoRes,int type);

    void videoPrivateSuccess(LNBaseRes<Object> baseRes,int position,PopupVideoSetting popupVideoSetting,boolean isPrivate);

}
