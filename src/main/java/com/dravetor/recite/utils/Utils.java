/*
 * Detaches a view from its parent so it can be added elsewhere.
 */
package com.dravetor.recite.utils;

import android.view.View;
import android.view.ViewGroup;

public class Utils {

    public static void removeViewFromParent(View view) {
        // A null view, or one with no ViewGroup parent, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
