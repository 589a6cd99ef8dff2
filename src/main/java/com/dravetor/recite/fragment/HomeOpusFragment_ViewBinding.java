/*
 * Finds the three views of HomeOpusFragment by id in the inflated layout and stores them in its
 * fields. unbind sets them back to null. Butterknife's findRequiredViewAsType throws if an id is
 * missing or the view has a different type. The constructor must run before unbind.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOpusFragment_ViewBinding implements Unbinder {
  private HomeOpusFragment target;

  public HomeOpusFragment_ViewBinding(HomeOpusFragment target, View source) {
    this.target = target;

    target.homeOpusRv = Utils.findRequiredViewAsType(source, R.id.home_opus_rv, "field 'homeOpusRv'", RecyclerView.class);
    target.homeOpusLlNoData = Utils.findRequiredViewAsType(source, R.id.home_opus_ll_no_data, "field 'homeOpusLlNoData'", LinearLayout.class);
    target.homeOpusSrl = Utils.findRequiredViewAsType(source, R.id.home_opus_srl, "field 'homeOpusSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeOpusFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeOpusRv = null;
    target.homeOpusLlNoData = null;
    target.homeOpusSrl = null;
  }
}
