package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stands in for MagicIndicator's UIUtil.
 */
public class UIUtil {

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
