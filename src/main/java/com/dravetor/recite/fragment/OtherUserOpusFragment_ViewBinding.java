/*
 * Binds only the grid and the refresh layout of OtherUserOpusFragment to its fields, and nulls
 * both on unbind. ButterKnife's lookup fails if either id is missing or of another type.
 */
package com.dravetor.recite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherUserOpusFragment_ViewBinding implements Unbinder {
  private OtherUserOpusFragment target;

  public OtherUserOpusFragment_ViewBinding(OtherUserOpusFragment target, View source) {
    this.target = target;

    target.otherUserOpusRv = Utils.findRequiredViewAsType(source, R.id.other_user_opus_rv, "field 'otherUserOpusRv'", RecyclerView.class);
    target.otherUserOpusSrl = Utils.findRequiredViewAsType(source, R.id.other_user_opus_srl, "field 'otherUserOpusSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherUserOpusFragment target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherUserOpusRv = null;
    target.otherUserOpusSrl = null;
  }
}
