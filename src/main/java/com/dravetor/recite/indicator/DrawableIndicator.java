/*
 * Draws a row of page dots for a banner. The setters store the drawables, the gap and the page
 * count, and trigger a new layout. The banner reports the selected page, and onDraw lays the dots
 * out left to right with the current one checked.
 */
package com.dravetor.recite.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.bannerview.indicator.IIndicator;

/**
 * The home banner's dots: one drawable per page, the checked one on the current page, in a row
 * with a gap between dots. Sizes are the drawables' own.
 */
public class DrawableIndicator extends View implements IIndicator {
    private Drawable normal;
    private Drawable checked;
    private int gap;
    private int pageSize;
    private int current;

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = getContext().getDrawable(normalRes);
        checked = getContext().getDrawable(checkedRes);
        requestLayout();
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        // A redraw is enough here, because the measured width does not depend on which dot is
        // checked.
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // There is nothing to show until the drawables and a page count are set.
        if (normal == null || pageSize == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Example: 3 pages, normal dots 10 wide, a checked dot 20 wide and a gap of 6 give
        // 2*(10+6)+20 = 52.
        int width = (pageSize - 1) * (normal.getIntrinsicWidth() + gap) + checked.getIntrinsicWidth();
        int height = Math.max(normal.getIntrinsicHeight(), checked.getIntrinsicHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        for (int i = 0; i < pageSize; i++) {
            Drawable dot = i == current ? checked : normal;
            // Centres each dot vertically: a dot 10 high in a view 20 high starts at 5.
            int top = (getHeight() - dot.getIntrinsicHeight()) / 2;
            dot.setBounds(left, top, left + dot.getIntrinsicWidth(), top + dot.getIntrinsicHeight());
            dot.draw(canvas);
            left += dot.getIntrinsicWidth() + gap;
        }
    }
}
