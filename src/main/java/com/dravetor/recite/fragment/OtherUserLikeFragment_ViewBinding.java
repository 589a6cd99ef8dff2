/*
 * Attaches the four views of OtherUserLikeFragment's layout to its fields when built and detaches
 * them on unbind. Lookups go through ButterKnife's Utils, which fails on a missing id or a wrong
 * view type and names the field.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherUserLikeFragment_ViewBinding implements Unbinder {
  private OtherUserLikeFragment target;

  public OtherUserLikeFragment_ViewBinding(OtherUserLikeFragment target, View source) {
    this.target = target;

    target.otherUserLikeRv = Utils.findRequiredViewAsType(source, R.id.other_user_like_rv, "field 'otherUserLikeRv'", RecyclerView.class);
    target.otherUserLikeLlNoData = Utils.findRequiredViewAsType(source, R.id.other_user_like_ll_no_data, "field 'otherUserLikeLlNoData'", LinearLayout.class);
    target.otherUserLikeTvNoData = Utils.findRequiredViewAsType(source, R.id.other_user_like_tv_no_data, "field 'otherUserLikeTvNoData'", TextView.class);
    target.otherUserLikeSrl = Utils.findRequiredViewAsType(source, R.id.other_user_like_srl, "field 'otherUserLikeSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherUserLikeFragment target = this.target;
    // target doubles as the bound flag: after the first unbind it is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so code running after
    // unbind sees null.
    target.otherUserLikeRv = null;
    target.otherUserLikeLlNoData = null;
    target.otherUserLikeTvNoData = null;
    target.otherUserLikeSrl = null;
  }
}
