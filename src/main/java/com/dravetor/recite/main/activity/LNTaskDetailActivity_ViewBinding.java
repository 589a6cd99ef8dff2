/*
 * Connects the task-detail layout to an LNTaskDetailActivity. The constructor looks up each view
 * by id under a root view, casts it to the field's declared type and assigns it to the activity.
 * The fold, back, play, cancel, guide and bottom-record views also get a debounced click listener
 * that forwards to the activity's onViewClicked. This class remembers those clickable views so
 * unbind can strip their listeners. unbind nulls every field the constructor filled, then detaches
 * the listeners; calling it a second time throws.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.dravetor.recite.widget.LNWebView;
import com.lihang.ShadowLayout;
import com.zhpan.bannerview.BannerViewPager;

public class LNTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null marks the binding as cleared.
     */
    private LNTaskDetailActivity target;

    /**
     * Each of these holds a view that was given a click listener. unbind nulls the activity's
     * matching field first, so these copies are what let it remove the listeners afterwards.
     */
    private View taskDetailIvFoldView;

    private View taskDetailTvFoldView;

    private View taskDetailIvBackView;

    private View taskDetailIvPlayView;

    private View taskDetailSlCancelView;

    private View taskDetailRlGuideView;

    private View taskDetailTvBottomRecordView;

    public LNTaskDetailActivity_ViewBinding(LNTaskDetailActivity target) {
        // Convenience form for activities. It searches under the window decor view, which works
        // only after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public LNTaskDetailActivity_ViewBinding(final LNTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // The fold icon and the fold text are both clickable and both report to the same
        // onViewClicked, so the handler receives the clicked view and must branch on it.
        view = Utils.findRequiredView(source, R.id.task_detail_iv_fold, "field 'taskDetailIvFold' and method 'onViewClicked'");
        target.taskDetailIvFold = Utils.castView(view, R.id.task_detail_iv_fold, "field 'taskDetailIvFold'", ImageView.class);
        taskDetailIvFoldView = view;
        // The listener captures the final target parameter rather than reading this.target, so it
        // keeps a reference to the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_detail_tv_fold, "field 'taskDetailTvFold' and method 'onViewClicked'");
        target.taskDetailTvFold = Utils.castView(view, R.id.task_detail_tv_fold, "field 'taskDetailTvFold'", TextView.class);
        taskDetailTvFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cover is bound as a plain View with no cast, so any view class in the layout is
        // accepted for this id.
        target.taskDetailCover = Utils.findRequiredView(source, R.id.task_detail_cover, "field 'taskDetailCover'");
        view = Utils.findRequiredView(source, R.id.task_detail_iv_back, "field 'taskDetailIvBack' and method 'onViewClicked'");
        target.taskDetailIvBack = Utils.castView(view, R.id.task_detail_iv_back, "field 'taskDetailIvBack'", ImageView.class);
        taskDetailIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for views that need no listener;
        // none of these get one here.
        target.taskDetailIvLevel = Utils.findRequiredViewAsType(source, R.id.task_detail_iv_level, "field 'taskDetailIvLevel'", ImageView.class);
        target.taskDetailTvLevel = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_level, "field 'taskDetailTvLevel'", TextView.class);
        target.taskDetailTvWord = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_word, "field 'taskDetailTvWord'", TextView.class);
        target.taskDetailTvTime = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_time, "field 'taskDetailTvTime'", TextView.class);
        target.taskDetailTvCardTitle = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_card_title, "field 'taskDetailTvCardTitle'", TextView.class);
        // The webView field is bound to the task_detail_etv id and cast to LNWebView. The layout
        // must therefore declare that class, or a subclass, for this id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.task_detail_etv, "field 'webView'", LNWebView.class);
        target.taskDetailTvFrom = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_from, "field 'taskDetailTvFrom'", TextView.class);
        target.taskDetailTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_voice_time, "field 'taskDetailTvVoiceTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.task_detail_iv_play, "field 'taskDetailIvPlay' and method 'onViewClicked'");
        target.taskDetailIvPlay = Utils.castView(view, R.id.task_detail_iv_play, "field 'taskDetailIvPlay'", ImageView.class);
        taskDetailIvPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView accepts the view only if it is an AppCompatSeekBar or a subclass of it;
        // otherwise construction throws.
        target.taskDetailSeekBar = Utils.findRequiredViewAsType(source, R.id.task_detail_seek_bar, "field 'taskDetailSeekBar'", AppCompatSeekBar.class);
        target.taskDetailTvOpusNum = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_opus_num, "field 'taskDetailTvOpusNum'", TextView.class);
        target.taskDetailRv = Utils.findRequiredViewAsType(source, R.id.task_detail_rv, "field 'taskDetailRv'", RecyclerView.class);
        target.taskDetailTvNoData = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_no_data, "field 'taskDetailTvNoData'", TextView.class);
        target.taskDetailTvCancel = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_cancel, "field 'taskDetailTvCancel'", TextView.class);
        // The cancel control is bound as a ShadowLayout container and made clickable as a whole.
        view = Utils.findRequiredView(source, R.id.task_detail_sl_cancel, "field 'taskDetailSlCancel' and method 'onViewClicked'");
        target.taskDetailSlCancel = Utils.castView(view, R.id.task_detail_sl_cancel, "field 'taskDetailSlCancel'", ShadowLayout.class);
        taskDetailSlCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_detail_rl_guide, "field 'taskDetailRlGuide' and method 'onViewClicked'");
        target.taskDetailRlGuide = Utils.castView(view, R.id.task_detail_rl_guide, "field 'taskDetailRlGuide'", RelativeLayout.class);
        taskDetailRlGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.taskDetailIvBg = Utils.findRequiredViewAsType(source, R.id.task_detail_iv_bg, "field 'taskDetailIvBg'", ImageView.class);
        target.taskDetailSlVoice = Utils.findRequiredViewAsType(source, R.id.task_detail_sl_voice, "field 'taskDetailSlVoice'", ShadowLayout.class);
        target.taskDetailTvCommentNum = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_comment_num, "field 'taskDetailTvCommentNum'", TextView.class);
        target.taskDetailTvCommentNull = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_comment_null, "field 'taskDetailTvCommentNull'", TextView.class);
        // Only the comment pager view itself is bound here; nothing in this class configures its
        // pages.
        target.taskDetailVpComment = Utils.findRequiredViewAsType(source, R.id.task_detail_vp_comment, "field 'taskDetailVpComment'", BannerViewPager.class);
        target.taskDetailSlComment = Utils.findRequiredViewAsType(source, R.id.task_detail_sl_comment, "field 'taskDetailSlComment'", ShadowLayout.class);
        target.taskDetailTvBottomTip = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_bottom_tip, "field 'taskDetailTvBottomTip'", TextView.class);
        target.taskDetailTvBottomLock = Utils.findRequiredViewAsType(source, R.id.task_detail_tv_bottom_lock, "field 'taskDetailTvBottomLock'", TextView.class);
        // The bottom record text is the last clickable view; the three views bound after it get no
        // listener.
        view = Utils.findRequiredView(source, R.id.task_detail_tv_bottom_record, "field 'taskDetailTvBottomRecord' and method 'onViewClicked'");
        target.taskDetailTvBottomRecord = Utils.castView(view, R.id.task_detail_tv_bottom_record, "field 'taskDetailTvBottomRecord'", TextView.class);
        taskDetailTvBottomRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.taskDetailIvBottomTip = Utils.findRequiredViewAsType(source, R.id.task_detail_iv_bottom_tip, "field 'taskDetailIvBottomTip'", ImageView.class);
        target.taskDetailSlBottomTip = Utils.findRequiredViewAsType(source, R.id.task_detail_sl_bottom_tip, "field 'taskDetailSlBottomTip'", ShadowLayout.class);
        // The layout must contain this id and every id above it, or construction fails before the
        // binding is usable.
        target.taskDetailRlBottom = Utils.findRequiredViewAsType(source, R.id.task_detail_rl_bottom, "field 'taskDetailRlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LNTaskDetailActivity target = this.target;
        // Copying target into a local before clearing this.target lets the rest of the method work
        // through the local, while a repeat call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so any code in the activity
        // that runs after unbind must not use them.
        target.taskDetailIvFold = null;
        target.taskDetailTvFold = null;
        target.taskDetailCover = null;
        target.taskDetailIvBack = null;
        target.taskDetailIvLevel = null;
        target.taskDetailTvLevel = null;
        target.taskDetailTvWord = null;
        target.taskDetailTvTime = null;
        target.taskDetailTvCardTitle = null;
        target.webView = null;
        target.taskDetailTvFrom = null;
        target.taskDetailTvVoiceTime = null;
        target.taskDetailIvPlay = null;
        target.taskDetailSeekBar = null;
        target.taskDetailTvOpusNum = null;
        target.taskDetailRv = null;
        target.taskDetailTvNoData = null;
        target.taskDetailTvCancel = null;
        target.taskDetailSlCancel = null;
        target.taskDetailRlGuide = null;
        target.taskDetailIvBg = null;
        target.taskDetailSlVoice = null;
        target.taskDetailTvCommentNum = null;
        target.taskDetailTvCommentNull = null;
        target.taskDetailVpComment = null;
        target.taskDetailSlComment = null;
        target.taskDetailTvBottomTip = null;
        target.taskDetailTvBottomLock = null;
        target.taskDetailTvBottomRecord = null;
        target.taskDetailIvBottomTip = null;
        target.taskDetailSlBottomTip = null;
        target.taskDetailRlBottom = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener, so a view that outlives the activity does not keep it reachable.
        taskDetailIvFoldView.setOnClickListener(null);
        taskDetailIvFoldView = null;
        taskDetailTvFoldView.setOnClickListener(null);
        taskDetailTvFoldView = null;
        taskDetailIvBackView.setOnClickListener(null);
        taskDetailIvBackView = null;
        taskDetailIvPlayView.setOnClickListener(null);
        taskDetailIvPlayView = null;
        taskDetailSlCancelView.setOnClickListener(null);
        taskDetailSlCancelView = null;
        taskDetailRlGuideView.setOnClickListener(null);
        taskDetailRlGuideView = null;
        taskDetailTvBottomRecordView.setOnClickListener(null);
        taskDetailTvBottomRecordView = null;
    }
}
