package com.dravetor.recite.helper;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, newest on top. An activity leaves the stack in onDestroy, so a finishing
 * activity is still the current one until then.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Null when the stack is empty; otherwise the newest activity not yet removed.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /**
     * Clears the stack at once, so currentActivity is null before the finished activities reach
     * onDestroy.
     */
    public void finishActivitys() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
