/*
 * Assigns TaskListOpusFragment's four view fields from its layout under ButterKnife's Unbinder
 * contract, and sends clicks on the empty placeholder to onViewClicked. The constructor fills the
 * fields; unbind clears them and removes the click listener.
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

public class TaskListOpusFragment_ViewBinding implements Unbinder {
  private TaskListOpusFragment target;

  private View taskListOpusLlNoDataView;

  public TaskListOpusFragment_ViewBinding(final TaskListOpusFragment target, View source) {
    this.target = target;

    View view;
    target.taskListOpusRv = Utils.findRequiredViewAsType(source, R.id.task_list_opus_rv, "field 'taskListOpusRv'", RecyclerView.class);
    // The placeholder is looked up once as a plain View. It is cast into the field and also kept
    // in taskListOpusLlNoDataView, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.task_list_opus_ll_no_data, "field 'taskListOpusLlNoData' and method 'onViewClicked'");
    target.taskListOpusLlNoData = Utils.castView(view, R.id.task_list_opus_ll_no_data, "field 'taskListOpusLlNoData'", LinearLayout.class);
    taskListOpusLlNoDataView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so one double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.taskListOpusTvNoData = Utils.findRequiredViewAsType(source, R.id.task_list_opus_tv_no_data, "field 'taskListOpusTvNoData'", TextView.class);
    target.taskListOpusSrl = Utils.findRequiredViewAsType(source, R.id.task_list_opus_srl, "field 'taskListOpusSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskListOpusFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskListOpusRv = null;
    target.taskListOpusLlNoData = null;
    target.taskListOpusTvNoData = null;
    target.taskListOpusSrl = null;

    // Removing the listener releases the anonymous class that holds target.
    taskListOpusLlNoDataView.setOnClickListener(null);
    taskListOpusLlNoDataView = null;
  }
}
