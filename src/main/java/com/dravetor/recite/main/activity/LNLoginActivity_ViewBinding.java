/*
 * Wires the login screen's views into the fields of an LNLoginActivity and routes clicks on four
 * of them to its onViewClicked(View), using ButterKnife helpers. The constructor looks up the
 * mobile and code inputs, the checkbox and the four clickable text views inside a source view,
 * casts each to its declared type and stores it on the target. unbind() may be called only once
 * after binding: it clears the target's fields and detaches every listener set here.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

/** Bindings for Login page. */
public class LNLoginActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private LNLoginActivity target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View loginTvGetCodeView;
    private View loginTvAgreeView;
    private View loginTvLoginView;
    private View loginTvDebugView;

    public LNLoginActivity_ViewBinding(LNLoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LNLoginActivity_ViewBinding(final LNLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type; the quoted text names the field in that error.
        target.loginEtMobile = Utils.findRequiredViewAsType(source, R.id.login_et_mobile, "field 'loginEtMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_get_code, "field 'loginTvGetCode' and method 'onViewClicked'");
        target.loginTvGetCode = Utils.castView(view, R.id.login_tv_get_code, "field 'loginTvGetCode'", TextView.class);
        loginTvGetCodeView = view;
        // The debouncing listener ignores further clicks until a re-enable step posted to the
        // view's message queue has run, so a fast double tap runs onViewClicked once. All four
        // clickable views pass the clicked view to that same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
        target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
        target.loginCheckBox = Utils.findRequiredViewAsType(source, R.id.login_check_box, "field 'loginCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_tv_agree, "field 'loginTvAgree' and method 'onViewClicked'");
        target.loginTvAgree = Utils.castView(view, R.id.login_tv_agree, "field 'loginTvAgree'", TextView.class);
        loginTvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.login_tv_login, "field 'loginTvLogin' and method 'onViewClicked'");
        target.loginTvLogin = Utils.castView(view, R.id.login_tv_login, "field 'loginTvLogin'", TextView.class);
        loginTvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.login_tv_debug, "field 'loginTvDebug' and method 'onViewClicked'");
        target.loginTvDebug = Utils.castView(view, R.id.login_tv_debug, "field 'loginTvDebug'", TextView.class);
        loginTvDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        LNLoginActivity target = this.target;
        // The target is read and nulled first, so a repeated unbind fails at once instead of
        // touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEtMobile = null;
        target.loginTvGetCode = null;
        target.loginEtCode = null;
        target.loginCheckBox = null;
        target.loginTvAgree = null;
        target.loginTvLogin = null;
        target.loginTvDebug = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        loginTvGetCodeView.setOnClickListener(null);
        loginTvGetCodeView = null;
        loginTvAgreeView.setOnClickListener(null);
        loginTvAgreeView = null;
        loginTvLoginView.setOnClickListener(null);
        loginTvLoginView = null;
        loginTvDebugView.setOnClickListener(null);
        loginTvDebugView = null;
    }
}
