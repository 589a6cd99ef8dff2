package com.dravetor.recite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that never takes a touch itself: pages change only through setCurrentItem (the tab
 * titles), and a touch no page view takes falls through to the video list beneath it.
 */
public class LNViewPager extends ViewPager {

    public LNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the touch lets it fall through to the views beneath, so a swipe never
        // moves the pager.
        return false;
    }
}
