/*
 * Adds to IBase one callback that receives a response wrapping a list of TaskRes items.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskRes;

public interface IActTask extends IBase {
    void tasksSuccess(LNBaseRes<ListRes<TaskRes>> baseRes);
}
