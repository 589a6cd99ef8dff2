/*
 * Binds the settings screen's views to the fields of an LNSettingActivity and routes taps on the
 * back icon and the clickable rows to the activity's single onViewClicked handler. The constructor
 * looks up each view by resource id under a root view, casts it to the field's type and stores it
 * on the target. Each clickable view is also kept in a field of this class so its listener can be
 * removed later. unbind undoes all of this and may run only once; after it, the activity's view
 * fields are null.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class LNSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private LNSettingActivity target;

    /**
     * Each *View field keeps the raw view that received a click listener, so unbind can detach the
     * listener after it has already nulled the target's own field.
     */
    private View settingIvBackView;

    private View settingRlUserInfoView;

    private View settingRlFeedBackView;

    private View settingRlServiceAgreementView;

    private View settingRlPrivacyClauseView;

    private View settingRlLogoutView;

    private View settingRlCacheView;

    public LNSettingActivity_ViewBinding(LNSettingActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LNSettingActivity_ViewBinding(final LNSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted description only
        // feeds that error message. castView likewise throws when the view is not of the given
        // class.
        view = Utils.findRequiredView(source, R.id.setting_iv_back, "field 'settingIvBack' and method 'onViewClicked'");
        target.settingIvBack = Utils.castView(view, R.id.setting_iv_back, "field 'settingIvBack'", ImageView.class);
        settingIvBackView = view;
        // The debouncing listener ignores taps that arrive before the main thread has re-enabled
        // it after the previous tap, so a quick double tap reaches onViewClicked once. Every
        // clickable view here shares that handler, which must tell them apart by the view it is
        // passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_user_info, "field 'settingRlUserInfo' and method 'onViewClicked'");
        target.settingRlUserInfo = Utils.castView(view, R.id.setting_rl_user_info, "field 'settingRlUserInfo'", RelativeLayout.class);
        settingRlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_feed_back, "field 'settingRlFeedBack' and method 'onViewClicked'");
        target.settingRlFeedBack = Utils.castView(view, R.id.setting_rl_feed_back, "field 'settingRlFeedBack'", RelativeLayout.class);
        settingRlFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_service_agreement, "field 'settingRlServiceAgreement' and method 'onViewClicked'");
        target.settingRlServiceAgreement = Utils.castView(view, R.id.setting_rl_service_agreement, "field 'settingRlServiceAgreement'", RelativeLayout.class);
        settingRlServiceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_privacy_clause, "field 'settingRlPrivacyClause' and method 'onViewClicked'");
        target.settingRlPrivacyClause = Utils.castView(view, R.id.setting_rl_privacy_clause, "field 'settingRlPrivacyClause'", RelativeLayout.class);
        settingRlPrivacyClauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_logout, "field 'settingRlLogout' and method 'onViewClicked'");
        // The logout entry is cast to TextView, unlike the RelativeLayout rows. The layout's view
        // class for this id must stay compatible with that cast.
        target.settingRlLogout = Utils.castView(view, R.id.setting_rl_logout, "field 'settingRlLogout'", TextView.class);
        settingRlLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version and cache text views are bound by type in one step and get no listener, so
        // unbind only nulls them.
        target.settingTvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'settingTvVersion'", TextView.class);
        target.settingTlCache = Utils.findRequiredViewAsType(source, R.id.setting_tl_cache, "field 'settingTlCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_rl_cache, "field 'settingRlCache' and method 'onViewClicked'");
        target.settingRlCache = Utils.castView(view, R.id.setting_rl_cache, "field 'settingRlCache'", RelativeLayout.class);
        settingRlCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
}

    @Override
    public void unbind() {
        LNSettingActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingIvBack = null;
        target.settingRlUserInfo = null;
        target.settingRlFeedBack = null;
        target.settingRlServiceAgreement = null;
        target.settingRlPrivacyClause = null;
        target.settingRlLogout = null;
        target.settingTvVersion = null;
        target.settingTlCache = null;
        target.settingRlCache = null;

        // The anonymous listeners capture the activity. Detaching them stops a view that outlives
        // the activity from keeping it reachable.
        settingIvBackView.setOnClickListener(null);
        settingIvBackView = null;
        settingRlUserInfoView.setOnClickListener(null);
        settingRlUserInfoView = null;
        settingRlFeedBackView.setOnClickListener(null);
        settingRlFeedBackView = null;
        settingRlServiceAgreementView.setOnClickListener(null);
        settingRlServiceAgreementView = null;
        settingRlPrivacyClauseView.setOnClickListener(null);
        settingRlPrivacyClauseView = null;
        settingRlLogoutView.setOnClickListener(null);
        settingRlLogoutView = null;
        settingRlCacheView.setOnClickListener(null);
        settingRlCacheView = null;
    }
}
