/*
 * Binds MyOpusFragment's list, refresh layout and the two empty-state views to its fields on
 * construction, and nulls them on unbind. Each lookup checks that the id is present in source and
 * has the expected type.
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

public class MyOpusFragment_ViewBinding implements Unbinder {
  private MyOpusFragment target;

  public MyOpusFragment_ViewBinding(MyOpusFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout lacks the id, naming the field in its message.
    target.myOpusRv = Utils.findRequiredViewAsType(source, R.id.my_opus_rv, "field 'myOpusRv'", RecyclerView.class);
    target.myOpusLlNoData = Utils.findRequiredViewAsType(source, R.id.my_opus_ll_no_data, "field 'myOpusLlNoData'", LinearLayout.class);
    target.myOpusTvNoData = Utils.findRequiredViewAsType(source, R.id.my_opus_tv_no_data, "field 'myOpusTvNoData'", TextView.class);
    target.myOpusSrl = Utils.findRequiredViewAsType(source, R.id.my_opus_srl, "field 'myOpusSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOpusFragment target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOpusRv = null;
    target.myOpusLlNoData = null;
    target.myOpusTvNoData = null;
    target.myOpusSrl = null;
  }
}
