/*
 * Fills LNVideoActivity's view fields from a layout and wires its back button. The constructor
 * finds six required views by id and casts each to its field's type. Only the back view is also
 * kept here, with a debouncing listener. unbind nulls the six fields and that listener, and throws
 * if called twice.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.dravetor.recite.widget.LNViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the player screen's views into LNVideoActivity; only the back button gets a click handler.
 */
public class LNVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private LNVideoActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's field is gone.
     */
    private View videoIvBackView;

    /**
     * Searches the activity's window, so its content view must already be set.
     */
    public LNVideoActivity_ViewBinding(LNVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class throws, leaving the target partly filled.
     */
    public LNVideoActivity_ViewBinding(final LNVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.video_iv_back, "field 'videoIvBack' and method 'onViewClicked'");
        target.videoIvBack = Utils.castView(view, R.id.video_iv_back, "field 'videoIvBack'", ImageView.class);
        videoIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, because this is the only clickable binding.
                target.onViewClicked();
            }
        });
        target.videoMagicIndicator = Utils.findRequiredViewAsType(source, R.id.video_magic_indicator, "field 'videoMagicIndicator'", MagicIndicator.class);
        // The layout must use the app's own pager class at this id.
        target.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", LNViewPager.class);
        target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
        target.videoIvLike = Utils.findRequiredViewAsType(source, R.id.video_iv_like, "field 'videoIvLike'", ImageView.class);
        target.videoSrl = Utils.findRequiredViewAsType(source, R.id.video_srl, "field 'videoSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LNVideoActivity target = this.target;
        // A second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoIvBack = null;
        target.videoMagicIndicator = null;
        target.videoVp = null;
        target.videoRv = null;
        target.videoIvLike = null;
        target.videoSrl = null;

        // Removing the listener drops its reference to the activity.
        videoIvBackView.setOnClickListener(null);
        videoIvBackView = null;
    }
}
