/*
 * Adds to IBase three callbacks: a response wrapping a list of VideoRes items, a DataDetail
 * response, and a response holding a plain List of TaskCommentRes.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.DataDetail;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.bean.response.VideoRes;

import java.util.List;

public interface ITaskDetail extends IBase {
    void videosSuccess(LNBaseRes<ListRes<VideoRes>> baseRes);

    void taskDetailSuccess(LNBaseRes<DataDetail> baseRes);

    void taskCommentSuccess(LNBaseRes<List<TaskCommentRes>> baseRes);

}
