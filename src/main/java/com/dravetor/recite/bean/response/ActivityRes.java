/*
 * Holds one activity's display data: id, name, subtitle, explanation, three picture strings,
 * fit-age text and its description, a mode, and counts of videos, tasks and finished tasks. Every
 * field has a plain getter and setter with no checks and no derived values.
 */
package com.dravetor.recite.bean.response;

public class ActivityRes{
    private String activityExplain;
    private String subtitle;
    private String activityName;
    private String activityPic;
    private String id;
    private String fitAgeDiscription;
    private String activityPic3;
    /**
     * activityMode is an int here, while ActivityClassRes keeps its activityMode as a String, so
     * values from the two classes need conversion before they can be compared.
     */
    private int activityMode;
    private String activityPic2;
    private String fitAge;

    /**
     * Counts default to 0 when never set, and the setters accept any int, negatives included.
     */
    private int activityVideoCount;
    private int taskNumber;
    /**
     * Nothing here keeps finishNumber at or below taskNumber; each is stored exactly as given.
     */
    private int finishNumber;

    public int getActivityMode() {
        return activityMode;
    }

    public void setActivityMode(int activityMode) {
        this.activityMode = activityMode;
    }

    public String getActivityPic2() {
        return activityPic2;
    }

    public void setActivityPic2(String activityPic2) {
        this.activityPic2 = activityPic2;
    }

    public String getFitAge() {
        return fitAge;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public String getActivityExplain() {
        return activityExplain;
    }

    public void setActivityExplain(String activityExplain) {
        this.activityExplain = activityExplain;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFitAgeDiscription() {
        return fitAgeDiscription;
    }

    public void setFitAgeDiscription(String fitAgeDiscription) {
        this.fitAgeDiscription = fitAgeDiscription;
    }

    public String getActivityPic3() {
        return activityPic3;
    }

    public void setActivityPic3(String activityPic3) {
        this.activityPic3 = activityPic3;
    }

    public int getActivityVideoCount() {
        return activityVideoCount;
    }

    public void setActivityVideoCount(int activityVideoCount) {
        this.activityVideoCount = activityVideoCount;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }
}
