/*
 * Wires the four views of MyLikeFragment's layout into its fields when constructed and clears them
 * on unbind. Each lookup goes through ButterKnife's Utils, which checks that the id exists in
 * source and casts the view to the field's type; unbind may be called at most once per binding.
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

public class MyLikeFragment_ViewBinding implements Unbinder {
  private MyLikeFragment target;

  public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
    this.target = target;

    target.myLikeRv = Utils.findRequiredViewAsType(source, R.id.my_like_rv, "field 'myLikeRv'", RecyclerView.class);
    target.myLikeLlNoData = Utils.findRequiredViewAsType(source, R.id.my_like_ll_no_data, "field 'myLikeLlNoData'", LinearLayout.class);
    target.myLikeTvNoData = Utils.findRequiredViewAsType(source, R.id.my_like_tv_no_data, "field 'myLikeTvNoData'", TextView.class);
    target.myLikeSrl = Utils.findRequiredViewAsType(source, R.id.my_like_srl, "field 'myLikeSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyLikeFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLikeRv = null;
    target.myLikeLlNoData = null;
    target.myLikeTvNoData = null;
    target.myLikeSrl = null;
  }
}
