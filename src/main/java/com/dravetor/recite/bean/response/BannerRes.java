/*
 * Holds banner data for one activity: its id, name, explanation, fit age and picture, the task and
 * finished counts, and a haveData flag. All accessors are plain. haveData is the only field whose
 * starting value differs from Java's zero or null default.
 */
package com.dravetor.recite.bean.response;

public class BannerRes {

    private String activityExplain;
    private String activityName;
    private String fitAge;
    private String activityId;
    private String activityPic;
    /**
     * Both counts start at 0, and no check keeps finishNumber within taskNumber.
     */
    private int finishNumber;
    private int taskNumber;
    /**
     * Starts true, so a fresh instance reports data present until setHaveData(false) is called; an
     * instance is marked empty only by making that call.
     */
    private boolean haveData = true;

    public boolean isHaveData() {
        return haveData;
    }

    public void setHaveData(boolean haveData) {
        this.haveData = haveData;
    }

    public String getActivityExplain() {
        return activityExplain;
    }

    public void setActivityExplain(String activityExplain) {
        this.activityExplain = activityExplain;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getFitAge() {
        return fitAge;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }
}
