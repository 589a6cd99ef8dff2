/*
 * Keeps refreshing and loading as flags: each is set only while neither is set, and only its
 * matching finish call clears it, after which the one spinner hides. The drag is summed in
 * dispatchTouchEvent and compared with 60 dp on release, and a RecyclerView child also loads more
 * when scrolled to its end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout 1.x: wraps one scrolling child. A pull down with the child at
 * its top refreshes, a pull up with the child at its end loads more; a spinner shows at the top or
 * bottom until the matching finish call. Only one refresh or load-more runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar progress;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float lastY;
    private float pull;
    private final Runnable hideProgress = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        int size = dp(36);
        addView(progress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // With auto load-more on, reaching the end is enough; otherwise it takes a pull.
                    if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Only measures the drag and passes every event on. Nothing moves with the finger, unlike
     * SmartRefreshLayout, which drags the content and header.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only movement the content can no longer follow counts as a pull.
                float dy = event.getY() - lastY;
                if (dy > 0 && !content.canScrollVertically(-1) || dy < 0 && !content.canScrollVertically(1)) {
                    pull += dy;
                } else {
                    pull = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > dp(60)) {
                    autoRefresh();
                } else if (pull < -dp(60)) {
                    loadMore();
                }
                break;
        }
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        showProgress(Gravity.TOP);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return;
        }
        loading = true;
        showProgress(Gravity.BOTTOM);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true, null);
    }

    /**
     * The success flag is ignored here. SmartRefreshLayout hands it to the header, which can show
     * a failed refresh.
     */
    public void finishRefresh(boolean success) {
        finishRefresh(0, success, null);
    }

    /**
     * Ends the refresh at once; the spinner stays for delayed ms. A non-null noMoreData sets the flag.
     */
    public void finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        if (noMoreData != null) {
            this.noMoreData = noMoreData;
        }
        if (refreshing) {
            refreshing = false;
            postDelayed(hideProgress, delayed);
        }
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh(0, true, true);
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, noMoreData);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, noMoreData);
    }

    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (loading) {
            loading = false;
            postDelayed(hideProgress, delayed);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    public void setEnableScrollContentWhenLoaded(boolean enable) {
        // Nothing to keep: this layout never scrolls its content after a load-more.
    }

    private void showProgress(int gravity) {
        removeCallbacks(hideProgress);
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        progress.setLayoutParams(params);
        progress.setVisibility(VISIBLE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
