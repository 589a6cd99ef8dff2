/*
 * Binds the three tab layouts of the main screen to LNMainActivity's fields and sends clicks on
 * each to its onViewClicked(View), which picks the tab by the clicked view's id. The constructor
 * finds and casts each view in the source, stores it on the target and sets a debouncing click
 * listener. unbind clears the fields and listeners, and may run only once.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

/** Bindings for LNMainActivity. */
public class LNMainActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind then throws IllegalStateException.
     */
    private LNMainActivity target;

    /**
     * Kept so unbind can detach the listeners after the target's fields have been nulled.
     */
    private View mainLlHomeView;
    private View mainLlMsgView;
    private View mainLlMyView;

    public LNMainActivity_ViewBinding(LNMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LNMainActivity_ViewBinding(final LNMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from the source;
        // castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.main_ll_home, "field 'mainLlHome' and method 'onViewClicked'");
        target.mainLlHome = Utils.castView(view, R.id.main_ll_home, "field 'mainLlHome'", LinearLayout.class);
        mainLlHomeView = view;
        // Debouncing ignores clicks that arrive before a posted re-enable step has run, so a fast
        // double tap switches tabs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.main_ll_msg, "field 'mainLlMsg' and method 'onViewClicked'");
        target.mainLlMsg = Utils.castView(view, R.id.main_ll_msg, "field 'mainLlMsg'", LinearLayout.class);
        mainLlMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.main_ll_my, "field 'mainLlMy' and method 'onViewClicked'");
        target.mainLlMy = Utils.castView(view, R.id.main_ll_my, "field 'mainLlMy'", LinearLayout.class);
        mainLlMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked(src);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        LNMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLlHome = null;
        target.mainLlMsg = null;
        target.mainLlMy = null;

        // Clearing the listeners removes the views' references to the anonymous listeners, and
        // through them to the activity.
        mainLlHomeView.setOnClickListener(null);
        mainLlHomeView = null;
        mainLlMsgView.setOnClickListener(null);
        mainLlMsgView = null;
        mainLlMyView.setOnClickListener(null);
        mainLlMyView = null;
    }
}
