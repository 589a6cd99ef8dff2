/*
 * Holds an activity mode string and an in-class flag, each with a plain getter and setter.
 */
package com.dravetor.recite.bean.response;

public class ActivityClassRes {


    private String activityMode;

    /**
     * Reads the boolean field isInClass, which is declared below this method and is also written
     * by setInClass.
     */
    public boolean isInClass() {
        return isInClass;
    }

    public void setInClass(boolean inClass) {
        isInClass = inClass;
    }

    private boolean isInClass;

    public String getActivityMode() {
        return activityMode;
    }

    public void setActivityMode(String activityMode) {
        this.activityMode = activityMode;
    }
}
