/*
 * Adds to IBase one callback receiving a TaskListRes response.
 */
package com.dravetor.recite.Impl;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.TaskListRes;

public interface ITaskList extends IBase{
    void activitySuccess(LNBaseRes<TaskListRes> baseRes);

}
