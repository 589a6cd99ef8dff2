/*
 * Fills VideoTextFragment's four view fields from its layout and clears them in unbind, following
 * ButterKnife's Unbinder contract.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class VideoTextFragment_ViewBinding implements Unbinder {
  private VideoTextFragment target;

  public VideoTextFragment_ViewBinding(VideoTextFragment target, View source) {
    this.target = target;

    // The icon is looked up by the id video_commit_tv_icon. The fragment_video_text layout must
    // therefore hold an ImageView with that id, or construction throws.
    target.videoCommitTvIcon = Utils.findRequiredViewAsType(source, R.id.video_commit_tv_icon, "field 'videoCommitTvIcon'", ImageView.class);
    target.videoTextTvTitle = Utils.findRequiredViewAsType(source, R.id.video_text_tv_title, "field 'videoTextTvTitle'", TextView.class);
    target.videoTextTvFrom = Utils.findRequiredViewAsType(source, R.id.video_text_tv_from, "field 'videoTextTvFrom'", TextView.class);
    target.videoTextTvText = Utils.findRequiredViewAsType(source, R.id.video_text_tv_text, "field 'videoTextTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTextFragment target = this.target;
    // A second unbind throws because target is already null. setData must not be called after
    // unbind, since the fields it writes are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCommitTvIcon = null;
    target.videoTextTvTitle = null;
    target.videoTextTvFrom = null;
    target.videoTextTvText = null;
  }
}
