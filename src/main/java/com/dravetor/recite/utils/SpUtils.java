package com.dravetor.recite.utils;

import android.content.Context;

/**
 * Whether the task detail's first-time guide is still to be shown.
 */
public class SpUtils {

    private static final String KEY_TASK_DETAIL_GUIDE = "taskDetailGuide";

    public static boolean getTaskDetailGuide(Context context) {
        // Defaults to true, so the guide shows on first run until putTaskDetailGuide(false) is
        // called.
        return PreferencesUtils.getBoolean(context, KEY_TASK_DETAIL_GUIDE, true);
    }

    public static void putTaskDetailGuide(Context context, boolean show) {
        PreferencesUtils.putBoolean(context, KEY_TASK_DETAIL_GUIDE, show);
    }
}
