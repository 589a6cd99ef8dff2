package com.dravetor.recite.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of a fixed size around the given view, such as the sort menu.
 */
public class LNPopupWindow extends PopupWindow {

    /**
     * width and height are in pixels or ViewGroup.LayoutParams constants. They stay fixed for the
     * life of the popup.
     */
    public LNPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        // A background is what lets a tap outside or the back key dismiss it on every API level.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
