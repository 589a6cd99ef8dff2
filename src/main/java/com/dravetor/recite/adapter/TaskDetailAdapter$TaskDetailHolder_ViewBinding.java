/*
 * Connects a TaskDetailAdapter.TaskDetailHolder to the eight views of its row layout. The
 * constructor looks each view up by id in the row and writes it into the holder's matching field,
 * and unbind clears those fields again. Construction must come before unbind, and unbind succeeds
 * only once.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class TaskDetailAdapter$TaskDetailHolder_ViewBinding implements Unbinder {
  private TaskDetailAdapter.TaskDetailHolder target;

  public TaskDetailAdapter$TaskDetailHolder_ViewBinding(TaskDetailAdapter.TaskDetailHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.itemDetailIvImage = Utils.findRequiredViewAsType(source, R.id.item_detail_iv_image, "field 'itemDetailIvImage'", ImageView.class);
    target.itemDetailTvRecite = Utils.findRequiredViewAsType(source, R.id.item_detail_tv_recite, "field 'itemDetailTvRecite'", TextView.class);
    target.itemDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.item_detail_tv_title, "field 'itemDetailTvTitle'", TextView.class);
    target.itemDetailTvPhoto = Utils.findRequiredViewAsType(source, R.id.item_detail_tv_photo, "field 'itemDetailTvPhoto'", ImageView.class);
    target.itemDetailTvName = Utils.findRequiredViewAsType(source, R.id.item_detail_tv_name, "field 'itemDetailTvName'", TextView.class);
    target.itemDetailIvLike = Utils.findRequiredViewAsType(source, R.id.item_detail_iv_like, "field 'itemDetailIvLike'", ImageView.class);
    target.itemDetailTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_detail_tv_like_num, "field 'itemDetailTvLikeNum'", TextView.class);
    target.itemDetailIvMore = Utils.findRequiredViewAsType(source, R.id.item_detail_iv_more, "field 'itemDetailIvMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.TaskDetailHolder target = this.target;
    // Clearing target before the fields means a second unbind call finds null here and fails
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDetailIvImage = null;
    target.itemDetailTvRecite = null;
    target.itemDetailTvTitle = null;
    target.itemDetailTvPhoto = null;
    target.itemDetailTvName = null;
    target.itemDetailIvLike = null;
    target.itemDetailTvLikeNum = null;
    target.itemDetailIvMore = null;
  }
}
