package com.dravetor.recite.utils;

import android.util.Log;

/**
 * Error log; a null message is logged as "null".
 */
public class L {

    private static final String TAG = "recite";

    /**
     * Every message goes out at error level under the one tag.
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
