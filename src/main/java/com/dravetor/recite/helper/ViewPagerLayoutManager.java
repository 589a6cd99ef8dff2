package com.dravetor.recite.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of full-screen pages that snaps to one page per fling, and tells when the first page is
 * laid out, when a page settles on screen and when one leaves it.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * The last scroll step; positive means towards the next page.
     */
    private int drift;

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        // Never reversed, so position 0 is the first page at the top or left.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper makes each fling stop on exactly one page. It is attached here, once the
        // list exists.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // A lone child means the list was empty before: its first page is in place.
                if (onViewPagerListener != null && getChildCount() == 1) {
                    onViewPagerListener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (onViewPagerListener != null) {
                    // Uses the last recorded scroll step: zero or positive passes true.
                    onViewPagerListener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Reports only once scrolling stops; nothing is sent while dragging or settling.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        // a settled page lies flush with the list; the next one may stay laid out just below it
        View snapView = snapHelper.findSnapView(this);
        // Index 1 is the vertical distance, so only a page exactly flush is reported. A page still
        // off by one pixel is not.
        if (snapView != null && snapHelper.calculateDistanceToFinalSnap(this, snapView)[1] == 0) {
            int position = getPosition(snapView);
            // isBottom is true only on the last page, for example position 9 of 10 items.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the scroll, so a page detached during this step sees its direction.
        // Horizontal scrolls are not recorded, and drift stays 0 for a horizontal list.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
