/*
 * Plain holder for the top of an activity's page: picture, name, explanation, status, suitable
 * age, number of people taking part, and progress as finished tasks against total tasks. The
 * user's class group sits in the nested ActivityGroup. Every field holds what was set, with no
 * checks or conversions.
 */
package com.dravetor.recite.bean.response;

/**
 * Header of an activity's page. activityStatus "0" means the activity is gone.
 */
public class TaskListRes {

    private String activityPic;
    /**
     * Kept as a string, so the gone state is matched as the text "0", not the number 0.
     */
    private String activityStatus;
    private String activityName;
    private String activityExplain;
    /**
     * How many people take part in the activity.
     */
    private int involvementPeopleNum;
    private String fitAge;
    private int taskTotal;
    /**
     * Read against taskTotal, for example 3 finished of 10 tasks.
     */
    private int finishNumber;
    /**
     * Null until set; nothing in this class fills it.
     */
    private ActivityGroup activityGroup;

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityExplain() {
        return activityExplain;
    }

    public void setActivityExplain(String activityExplain) {
        this.activityExplain = activityExplain;
    }

    public int getInvolvementPeopleNum() {
        return involvementPeopleNum;
    }

    public void setInvolvementPeopleNum(int involvementPeopleNum) {
        this.involvementPeopleNum = involvementPeopleNum;
    }

    public String getFitAge() {
        return fitAge;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public ActivityGroup getActivityGroup() {
        return activityGroup;
    }

    public void setActivityGroup(ActivityGroup activityGroup) {
        this.activityGroup = activityGroup;
    }

    /**
     * The user's class group in the activity; status "0" upcoming, "1" running, "2" ended.
     */
    public static class ActivityGroup {

        /**
         * Text, compared with the codes above, for example "1" while the group runs.
         */
        private String status;
        private String groupName;
        /**
         * Start and end times stay the strings that were set; no parsing happens here.
         */
        private String startTime;
        private String endTime;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
