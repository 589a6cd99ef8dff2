/*
 * Converts dp to whole pixels using the screen density.
 */
package com.dravetor.recite.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds half away from zero: 1.5 dp at density 3 gives 4.5 + 0.5 = 5, and -1.5 dp gives
        // -4.5 - 0.5 = -5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp < 0 ? -0.5f : 0.5f));
    }
}
