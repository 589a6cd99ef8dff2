/*
 * Assigns TaskListTaskFragment's three view fields from its layout and clears them again in
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListTaskFragment_ViewBinding implements Unbinder {
  private TaskListTaskFragment target;

  public TaskListTaskFragment_ViewBinding(TaskListTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, and names the quoted field in the message.
    target.taskListTaskRv = Utils.findRequiredViewAsType(source, R.id.task_list_task_rv, "field 'taskListTaskRv'", RecyclerView.class);
    target.taskListTaskLlNoData = Utils.findRequiredViewAsType(source, R.id.task_list_task_ll_no_data, "field 'taskListTaskLlNoData'", LinearLayout.class);
    target.taskListTaskSrl = Utils.findRequiredViewAsType(source, R.id.task_list_task_srl, "field 'taskListTaskSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskListTaskFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskListTaskRv = null;
    target.taskListTaskLlNoData = null;
    target.taskListTaskSrl = null;
  }
}
