/*
 * Reads and writes booleans in one private preferences file shared by all callers.
 */
package com.dravetor.recite.utils;

import android.content.Context;

/**
 * Booleans in the app's one settings file.
 */
public class PreferencesUtils {

    private static final String SP_NAME = "settings";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write, but reads in this process see the new value at
        // once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
