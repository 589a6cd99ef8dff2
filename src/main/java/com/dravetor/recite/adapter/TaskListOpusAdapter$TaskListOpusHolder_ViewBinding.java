/*
 * Connects a TaskListOpusAdapter.TaskListOpusHolder to the seven views of its row layout. The
 * constructor looks each view up by id in the row and stores it in the holder's matching field,
 * and unbind clears those fields again. Construction must precede unbind, which succeeds only
 * once.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class TaskListOpusAdapter$TaskListOpusHolder_ViewBinding implements Unbinder {
  private TaskListOpusAdapter.TaskListOpusHolder target;

  public TaskListOpusAdapter$TaskListOpusHolder_ViewBinding(
      TaskListOpusAdapter.TaskListOpusHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the stated class;
    // the quoted field name appears in that error message.
    target.itemTaskListOpusIvImage = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_iv_image, "field 'itemTaskListOpusIvImage'", ImageView.class);
    target.itemTaskListOpusTvRecite = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_tv_recite, "field 'itemTaskListOpusTvRecite'", TextView.class);
    target.itemTaskListOpusTvTitle = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_tv_title, "field 'itemTaskListOpusTvTitle'", TextView.class);
    target.itemTaskListOpusTvPhoto = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_tv_photo, "field 'itemTaskListOpusTvPhoto'", ImageView.class);
    target.itemTaskListOpusTvName = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_tv_name, "field 'itemTaskListOpusTvName'", TextView.class);
    target.itemTaskListOpusIvLike = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_iv_like, "field 'itemTaskListOpusIvLike'", ImageView.class);
    target.itemTaskListOpusTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_task_list_opus_tv_like_num, "field 'itemTaskListOpusTvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListOpusAdapter.TaskListOpusHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here rather than clear an
    // already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTaskListOpusIvImage = null;
    target.itemTaskListOpusTvRecite = null;
    target.itemTaskListOpusTvTitle = null;
    target.itemTaskListOpusTvPhoto = null;
    target.itemTaskListOpusTvName = null;
    target.itemTaskListOpusIvLike = null;
    target.itemTaskListOpusTvLikeNum = null;
  }
}
