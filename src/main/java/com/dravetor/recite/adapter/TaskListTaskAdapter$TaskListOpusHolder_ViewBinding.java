/*
 * Fills the twelve view fields of a TaskListTaskAdapter.TaskListOpusHolder from one inflated item
 * view, and clears them again on unbind. The constructor looks up each child by its resource id
 * and casts it to the field's widget type. unbind nulls the same fields and the stored target, and
 * may run only once per binding.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class TaskListTaskAdapter$TaskListOpusHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskListTaskAdapter.TaskListOpusHolder target;

  /**
   * source is the root view of the item layout, and every id looked up below must be present in
   * it.
   */
  public TaskListTaskAdapter$TaskListOpusHolder_ViewBinding(TaskListTaskAdapter.TaskListOpusHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that the binding library puts in its error message
    // when the view is absent or has another type.
    target.itemTaskListTaskTvTitle = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_title, "field 'itemTaskListTaskTvTitle'", TextView.class);
    target.itemTaskListTaskIvIcon = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_iv_icon, "field 'itemTaskListTaskIvIcon'", ImageView.class);
    target.itemTaskListTaskTvLevel = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_level, "field 'itemTaskListTaskTvLevel'", TextView.class);
    target.itemTaskListTaskTvWord = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_word, "field 'itemTaskListTaskTvWord'", TextView.class);
    target.itemTaskListTaskTvTime = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_time, "field 'itemTaskListTaskTvTime'", TextView.class);
    target.itemTaskListTaskLl = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_ll, "field 'itemTaskListTaskLl'", RelativeLayout.class);
    target.itemTaskListTaskIvClass = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_iv_class, "field 'itemTaskListTaskIvClass'", ImageView.class);
    target.itemTaskListTaskLlClass = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_ll_class, "field 'itemTaskListTaskLlClass'", LinearLayout.class);
    target.itemTaskListTaskLlNoClass = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_ll_no_class, "field 'itemTaskListTaskLlNoClass'", LinearLayout.class);
    target.itemTaskListTaskIvClassIcon = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_iv_class_icon, "field 'itemTaskListTaskIvClassIcon'", ImageView.class);
    target.itemTaskListTaskTvClassText = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_class_text, "field 'itemTaskListTaskTvClassText'", TextView.class);
    target.itemTaskListTaskTvClassTime = Utils.findRequiredViewAsType(source, R.id.item_task_list_task_tv_class_time, "field 'itemTaskListTaskTvClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target before clearing the field, so the holder's views can still be reached
    // below while any later unbind call finds null and throws.
    TaskListTaskAdapter.TaskListOpusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.itemTaskListTaskTvTitle = null;
    target.itemTaskListTaskIvIcon = null;
    target.itemTaskListTaskTvLevel = null;
    target.itemTaskListTaskTvWord = null;
    target.itemTaskListTaskTvTime = null;
    target.itemTaskListTaskLl = null;
    target.itemTaskListTaskIvClass = null;
    target.itemTaskListTaskLlClass = null;
    target.itemTaskListTaskLlNoClass = null;
    target.itemTaskListTaskIvClassIcon = null;
    target.itemTaskListTaskTvClassText = null;
    target.itemTaskListTaskTvClassTime = null;
  }
}
