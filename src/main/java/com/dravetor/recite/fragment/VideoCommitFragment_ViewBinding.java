/*
 * Fills VideoCommitFragment's ten view fields from its layout and clears them in unbind, under
 * ButterKnife's Unbinder contract. The constructor must finish before setData is used, because
 * setData writes to these fields without null checks.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.dravetor.recite.widget.RatingBar;

public class VideoCommitFragment_ViewBinding implements Unbinder {
  private VideoCommitFragment target;

  public VideoCommitFragment_ViewBinding(VideoCommitFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and names the field
    // in the message. A layout edit that removes or retypes one of these views therefore fails
    // here, not later in setData. The six rating bars must be the app's own widget RatingBar, not
    // the platform one.
    target.videoCommitTvIcon = Utils.findRequiredViewAsType(source, R.id.video_commit_tv_icon, "field 'videoCommitTvIcon'", ImageView.class);
    target.videoCommitTvNothing = Utils.findRequiredViewAsType(source, R.id.video_commit_tv_nothing, "field 'videoCommitTvNothing'", TextView.class);
    target.videoCommitRbScore = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_score, "field 'videoCommitRbScore'", RatingBar.class);
    target.videoCommitRbExpression = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_expression, "field 'videoCommitRbExpression'", RatingBar.class);
    target.videoCommitRbComprehend = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_comprehend, "field 'videoCommitRbComprehend'", RatingBar.class);
    target.videoCommitRbConfidence = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_confidence, "field 'videoCommitRbConfidence'", RatingBar.class);
    target.videoCommitRbCreate = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_create, "field 'videoCommitRbCreate'", RatingBar.class);
    target.videoCommitRbAccuracy = Utils.findRequiredViewAsType(source, R.id.video_commit_rb_accuracy, "field 'videoCommitRbAccuracy'", RatingBar.class);
    target.videoCommitTvText = Utils.findRequiredViewAsType(source, R.id.video_commit_tv_text, "field 'videoCommitTvText'", TextView.class);
    target.videoCommitLlHave = Utils.findRequiredViewAsType(source, R.id.video_commit_ll_have, "field 'videoCommitLlHave'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommitFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any call to setData fails with a NullPointerException, since the fields it
    // writes are null.
    target.videoCommitTvIcon = null;
    target.videoCommitTvNothing = null;
    target.videoCommitRbScore = null;
    target.videoCommitRbExpression = null;
    target.videoCommitRbComprehend = null;
    target.videoCommitRbConfidence = null;
    target.videoCommitRbCreate = null;
    target.videoCommitRbAccuracy = null;
    target.videoCommitTvText = null;
    target.videoCommitLlHave = null;
  }
}
