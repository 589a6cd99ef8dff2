/*
 * Binds the message detail screen's back button, title, list and refresh layout to
 * LNMsgDetailActivity's fields, and makes a click on the back button call its no-argument
 * onViewClicked, which finishes the activity. Only the back button gets a listener, so unbind
 * detaches just that one after clearing the four fields.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LNMsgDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound; unbind checks it to reject a second call.
     */
    private LNMsgDetailActivity target;

    private View msgDetailIvBackView;

    public LNMsgDetailActivity_ViewBinding(LNMsgDetailActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LNMsgDetailActivity_ViewBinding(final LNMsgDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the back button id is missing
        // from the source.
        view = Utils.findRequiredView(source, R.id.msg_detail_iv_back, "field 'msgDetailIvBack' and method 'onViewClicked'");
        target.msgDetailIvBack = Utils.castView(view, R.id.msg_detail_iv_back, "field 'msgDetailIvBack'", ImageView.class);
        msgDetailIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View src) {
                                        target.onViewClicked();
                                    }
                                }
        );
        // The other three views are only looked up and type-checked; they get no listeners.
        target.msgDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.msg_detail_tv_title, "field 'msgDetailTvTitle'", TextView.class);
        target.msgDetailRv = Utils.findRequiredViewAsType(source, R.id.msg_detail_rv, "field 'msgDetailRv'", RecyclerView.class);
        target.msgDetailSrl = Utils.findRequiredViewAsType(source, R.id.msg_detail_srl, "field 'msgDetailSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LNMsgDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgDetailIvBack = null;
        target.msgDetailTvTitle = null;
        target.msgDetailRv = null;
        target.msgDetailSrl = null;

        msgDetailIvBackView.setOnClickListener(null);
        msgDetailIvBackView = null;
    }

}
