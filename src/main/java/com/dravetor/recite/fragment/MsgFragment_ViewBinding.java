/*
 * Binds MsgFragment's four views by id and wires the login prompt's clicks to onViewClicked.
 * unbind sets the fields back to null and removes that click listener. Butterknife's find methods
 * throw if an id is missing or the view has a different type.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * The prompt view is kept so unbind can remove the listener it was given.
   */
  private View viewMsgLlNoLogin;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msgRv'", RecyclerView.class);
    target.msgSrl = Utils.findRequiredViewAsType(source, R.id.msg_srl, "field 'msgSrl'", SmartRefreshLayout.class);
    // The view is found first and cast afterwards, because the same view is both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.msg_ll_no_login, "field 'msgLlNoLogin' and method 'onViewClicked'");
    target.msgLlNoLogin = Utils.castView(view, R.id.msg_ll_no_login, "field 'msgLlNoLogin'", LinearLayout.class);
    viewMsgLlNoLogin = view;
    // Butterknife's DebouncingOnClickListener drops repeat clicks that come in before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.msgTvNoLogin = Utils.findRequiredViewAsType(source, R.id.msg_tv_no_login, "field 'msgTvNoLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRv = null;
    target.msgSrl = null;
    target.msgLlNoLogin = null;
    target.msgTvNoLogin = null;

    // Removing the listener drops its reference to the fragment held through target.
    viewMsgLlNoLogin.setOnClickListener(null);
    viewMsgLlNoLogin = null;
  }
}
