/*
 * Fills LNTaskListActivity's view fields from a layout and wires the clickable ones, for use by
 * Butter Knife. The constructor looks up each required view by id under the given root, casts it
 * to the field's type and assigns it into the activity. Three views also get a debouncing click
 * listener, and this object keeps its own reference to each of them. unbind must come after the
 * constructor and only once: it nulls every field it filled and detaches the three listeners, and
 * a second call throws.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.dravetor.recite.widget.EncyclopediaAutoScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the activity's header card, tabs and pager into LNTaskListActivity. The back button, the
 * sort bar and the no-data text share the onViewClicked handler.
 */
public class LNTaskListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LNTaskListActivity target;

    /**
     * Held here as well as in the activity so unbind can still reach the view after the activity's
     * field has been nulled.
     */
    private View taskListIvTlBackView;

    /**
     * Same purpose as the back button reference, for the sort bar.
     */
    private View taskListLlSortView;

    /**
     * Same purpose again, for the no-data text.
     */
    private View taskListTvNoDataView;

    /**
     * Searches the whole window, so the activity must already have set its content view or the
     * required lookups below fail.
     */
    public LNTaskListActivity_ViewBinding(LNTaskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view whose subtree holds every id below; a missing id or a view of the
     * wrong class throws partway through, leaving the target only partly filled.
     */
    public LNTaskListActivity_ViewBinding(final LNTaskListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.task_list_iv_tl_back, "field 'taskListIvTlBack' and method 'onViewClicked'");
        // castView throws if the layout's view at this id is not an ImageView.
        target.taskListIvTlBack = Utils.castView(view, R.id.task_list_iv_tl_back, "field 'taskListIvTlBack'", ImageView.class);
        taskListIvTlBackView = view;
        // Each listener passes on the tapped view, so the shared onViewClicked can tell the three
        // apart by id; the debouncing base filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here, views without handlers use findRequiredViewAsType, which does the find and
        // the cast in one step.
        target.taskListCtl = Utils.findRequiredViewAsType(source, R.id.task_list_ctl, "field 'taskListCtl'", CollapsingToolbarLayout.class);
        target.taskListAbl = Utils.findRequiredViewAsType(source, R.id.task_list_abl, "field 'taskListAbl'", AppBarLayout.class);
        target.taskListMagicIndicator = Utils.findRequiredViewAsType(source, R.id.task_list_magic_indicator, "field 'taskListMagicIndicator'", MagicIndicator.class);
        target.taskListVp = Utils.findRequiredViewAsType(source, R.id.task_list_vp, "field 'taskListVp'", ViewPager.class);
        target.taskListIvMask = Utils.findRequiredViewAsType(source, R.id.task_list_iv_mask, "field 'taskListIvMask'", ImageView.class);
        // Bound like the back button: field, kept reference, listener.
        view = Utils.findRequiredView(source, R.id.task_list_ll_sort, "field 'taskListLlSort' and method 'onViewClicked'");
        target.taskListLlSort = Utils.castView(view, R.id.task_list_ll_sort, "field 'taskListLlSort'", LinearLayout.class);
        taskListLlSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.taskListTvSortText = Utils.findRequiredViewAsType(source, R.id.task_list_tv_sort_text, "field 'taskListTvSortText'", TextView.class);
        // The layout must declare this id as the app's own auto-scrolling view, or the cast fails.
        target.taskListSv = Utils.findRequiredViewAsType(source, R.id.task_list_sv, "field 'taskListSv'", EncyclopediaAutoScrollView.class);
        target.taskListTvCardTitle = Utils.findRequiredViewAsType(source, R.id.task_list_tv_card_title, "field 'taskListTvCardTitle'", TextView.class);
        target.taskListLlCardAll = Utils.findRequiredViewAsType(source, R.id.task_list_ll_card_all, "field 'taskListLlCardAll'", LinearLayout.class);
        target.taskListIvCardTime = Utils.findRequiredViewAsType(source, R.id.task_list_iv_card_time, "field 'taskListIvCardTime'", ImageView.class);
        target.taskListTb = Utils.findRequiredViewAsType(source, R.id.task_list_tb, "field 'taskListTb'", Toolbar.class);
        target.taskListTvCardSubtitle = Utils.findRequiredViewAsType(source, R.id.task_list_tv_card_subtitle, "field 'taskListTvCardSubtitle'", TextView.class);
        target.taskListTvTlTitle = Utils.findRequiredViewAsType(source, R.id.task_list_tv_tl_title, "field 'taskListTvTlTitle'", TextView.class);
        target.taskListLlNoData = Utils.findRequiredViewAsType(source, R.id.task_list_ll_no_data, "field 'taskListLlNoData'", RelativeLayout.class);
        // Bound like the back button and sort bar.
        view = Utils.findRequiredView(source, R.id.task_list_tv_no_data, "field 'taskListTvNoData' and method 'onViewClicked'");
        target.taskListTvNoData = Utils.castView(view, R.id.task_list_tv_no_data, "field 'taskListTvNoData'", TextView.class);
        taskListTvNoDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.taskListIvChallenge = Utils.findRequiredViewAsType(source, R.id.task_list_iv_challenge, "field 'taskListIvChallenge'", ImageView.class);
        target.taskListTvChallengeTitle = Utils.findRequiredViewAsType(source, R.id.task_list_tv_challenge_title, "field 'taskListTvChallengeTitle'", TextView.class);
        target.taskListTvChallengeContent = Utils.findRequiredViewAsType(source, R.id.task_list_tv_challenge_content, "field 'taskListTvChallengeContent'", TextView.class);
        target.taskListRlCardClass = Utils.findRequiredViewAsType(source, R.id.task_list_rl_card_class, "field 'taskListRlCardClass'", RelativeLayout.class);
        target.taskListTvCardTime = Utils.findRequiredViewAsType(source, R.id.task_list_tv_card_time, "field 'taskListTvCardTime'", TextView.class);
        target.taskListTvCardPeople = Utils.findRequiredViewAsType(source, R.id.task_list_tv_card_people, "field 'taskListTvCardPeople'", TextView.class);
        target.taskListTvCardYears = Utils.findRequiredViewAsType(source, R.id.task_list_tv_card_years, "field 'taskListTvCardYears'", TextView.class);
    }

    /**
     * Drops the bindings so the activity no longer holds its views; meant for when the activity is
     * being torn down.
     */
    @Override
    public void unbind() {
        LNTaskListActivity target = this.target;
        // Guards against a second unbind, since every field is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the local copy is used for the rest of the method.
        this.target = null;

        // Every one of the 24 fields set in the constructor is nulled here.
        target.taskListIvTlBack = null;
        target.taskListCtl = null;
        target.taskListAbl = null;
        target.taskListMagicIndicator = null;
        target.taskListVp = null;
        target.taskListIvMask = null;
        target.taskListLlSort = null;
        target.taskListTvSortText = null;
        target.taskListSv = null;
        target.taskListTvCardTitle = null;
        target.taskListLlCardAll = null;
        target.taskListIvCardTime = null;
        target.taskListTb = null;
        target.taskListTvCardSubtitle = null;
        target.taskListTvTlTitle = null;
        target.taskListLlNoData = null;
        target.taskListTvNoData = null;
        target.taskListIvChallenge = null;
        target.taskListTvChallengeTitle = null;
        target.taskListTvChallengeContent = null;
        target.taskListRlCardClass = null;
        target.taskListTvCardTime = null;
        target.taskListTvCardPeople = null;
        target.taskListTvCardYears = null;

        // The listeners are removed through this object's own references, since the activity's
        // fields are already null; removing them frees the anonymous listeners that point at the
        // activity.
        taskListIvTlBackView.setOnClickListener(null);
        taskListIvTlBackView = null;
        taskListLlSortView.setOnClickListener(null);
        taskListLlSortView = null;
        taskListTvNoDataView.setOnClickListener(null);
        taskListTvNoDataView = null;
    }
}
