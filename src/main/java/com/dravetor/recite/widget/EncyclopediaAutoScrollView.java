package com.dravetor.recite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A vertical scroll box that scrolls its text by itself, one pixel every scrollRate ms, and starts
 * again from the top at the end when it loops.
 */
public class EncyclopediaAutoScrollView extends ScrollView {

    private boolean autoToScroll;
    private boolean scrollLoop;
    /**
     * The default of 50 ms is 20 px a second.
     */
    private int scrollRate = 50;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(0);
            // Nothing to do when switched off or when the text fits.
            if (!autoToScroll || child == null || child.getHeight() <= getHeight()) {
                // Returning without posting again ends the run. A later setAutoToScroll(true) does
                // not restart it, only setFirstTimeScroll does.
                return;
            }
            if (getScrollY() + getHeight() >= child.getHeight()) {
                // Without looping, scrolling stops at the bottom.
                if (!scrollLoop) {
                    return;
                }
                // A loop jumps back to the top in one step rather than scrolling up.
                scrollTo(0, 0);
            } else {
                scrollBy(0, 1);
            }
            postDelayed(this, scrollRate);
        }
    };

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoToScroll(boolean autoToScroll) {
        this.autoToScroll = autoToScroll;
    }

    public void setScrollRate(int scrollRate) {
        this.scrollRate = scrollRate;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    /**
     * Starts from the top after the delay; a scroll already running is replaced.
     */
    public void setFirstTimeScroll(int delay) {
        // Removed first so only one scroll runs at a time.
        removeCallbacks(scrollRunnable);
        scrollTo(0, 0);
        postDelayed(scrollRunnable, delay);
    }

    public void stop() {
        removeCallbacks(scrollRunnable);
    }
}
