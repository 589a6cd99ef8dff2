package com.dravetor.recite.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a late callback may pass a null Context or message.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context != null && msg != null) {
            // Each call shows its own toast. An earlier toast is not cancelled.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
