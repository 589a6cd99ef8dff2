package com.dravetor.recite.bean.request;

/**
 * Asks whether the user is in the class of an activity or of a task.
 */
public class ActivityClassReq {

    /**
     * activityId or taskId says what is asked about; userId names the user checked.
     */
    private String activityId;
    private String taskId;
    private String userId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
