package com.dravetor.recite.widget;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives a ViewPager's page changes a fixed duration.
 */
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so every scroll, including ViewPager's own, takes
        // scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * ViewPager keeps its scroller in a private field, so this one is put there by reflection.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // The name has to match ViewPager's private field.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // On failure the pager keeps its own scroller, and its default timing.
            e.printStackTrace();
        }
    }
}
