/*
 * Holds the activity id for a task list request, set only by the constructor.
 */
package com.dravetor.recite.bean.request;

public class TaskListReq {
    private String activityId;

    public TaskListReq(String activityId) {
        this.activityId = activityId;
    }
}
