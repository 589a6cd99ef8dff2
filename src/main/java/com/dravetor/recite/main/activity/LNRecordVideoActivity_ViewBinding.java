/*
 * Connects LNRecordVideoActivity's annotated fields to views in its layout and sends clicks on six
 * of them to onViewClicked. The constructor looks up each view by id and assigns it to the
 * matching field on the activity. It keeps its own reference to each clickable view so that unbind
 * can remove the listeners afterwards. unbind nulls every field and listener and can only run
 * once.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.dravetor.recite.R;
import com.dravetor.recite.widget.AutoFitTextureView;
import com.dravetor.recite.widget.CircularProgressView;

/**
 * Holds the activity and the six clickable views from construction until unbind.
 */
public class LNRecordVideoActivity_ViewBinding implements Unbinder {
  private LNRecordVideoActivity target;

  private View backView;

  private View reversalView;

  private View recordView;

  private View photoView;

  private View againView;

  private View nextView;

  public LNRecordVideoActivity_ViewBinding(LNRecordVideoActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LNRecordVideoActivity_ViewBinding(final LNRecordVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or wrong view type fails here with an error that names the
    // field.
    target.recordVideoTv = Utils.findRequiredViewAsType(source, R.id.record_video_tv, "field 'recordVideoTv'", AutoFitTextureView.class);
    // Views that are both fields and click targets are looked up once, then cast, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.record_video_iv_back, "field 'recordVideoIvBack' and method 'onViewClicked'");
    target.recordVideoIvBack = Utils.castView(view, R.id.record_video_iv_back, "field 'recordVideoIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. This keeps rapid taps, such as on the record toggle, from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_video_iv_reversal, "field 'recordVideoIvReversal' and method 'onViewClicked'");
    target.recordVideoIvReversal = Utils.castView(view, R.id.record_video_iv_reversal, "field 'recordVideoIvReversal'", ImageView.class);
    reversalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_video_rl_record, "field 'recordVideoRlRecord' and method 'onViewClicked'");
    target.recordVideoRlRecord = Utils.castView(view, R.id.record_video_rl_record, "field 'recordVideoRlRecord'", RelativeLayout.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The zoom label, progress ring, red dot, player and timer are fields only and get no click
    // listener.
    target.recordVideoTvZoom = Utils.findRequiredViewAsType(source, R.id.record_video_tv_zoom, "field 'recordVideoTvZoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_video_iv_photo, "field 'recordVideoIvPhoto' and method 'onViewClicked'");
    target.recordVideoIvPhoto = Utils.castView(view, R.id.record_video_iv_photo, "field 'recordVideoIvPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordVideoCpv = Utils.findRequiredViewAsType(source, R.id.record_video_cpv, "field 'recordVideoCpv'", CircularProgressView.class);
    target.recordVideoIvRed = Utils.findRequiredViewAsType(source, R.id.record_video_iv_red, "field 'recordVideoIvRed'", ImageView.class);
    target.recordVideoVv = Utils.findRequiredViewAsType(source, R.id.record_video_vv, "field 'recordVideoVv'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.record_video_tv_again, "field 'recordVideoTvAgain' and method 'onViewClicked'");
    target.recordVideoTvAgain = Utils.castView(view, R.id.record_video_tv_again, "field 'recordVideoTvAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_video_tv_next, "field 'recordVideoTvNext' and method 'onViewClicked'");
    target.recordVideoTvNext = Utils.castView(view, R.id.record_video_tv_next, "field 'recordVideoTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; after this every bound field on the activity is non-null.
    target.recordVideoTvTime = Utils.findRequiredViewAsType(source, R.id.record_video_tv_time, "field 'recordVideoTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LNRecordVideoActivity target = this.target;
    // The target is cleared first, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordVideoTv = null;
    target.recordVideoIvBack = null;
    target.recordVideoIvReversal = null;
    target.recordVideoRlRecord = null;
    target.recordVideoTvZoom = null;
    target.recordVideoIvPhoto = null;
    target.recordVideoCpv = null;
    target.recordVideoIvRed = null;
    target.recordVideoVv = null;
    target.recordVideoTvAgain = null;
    target.recordVideoTvNext = null;
    target.recordVideoTvTime = null;

    // Removes each stored listener so the views no longer point back at the activity, then drops
    // the stored view.
    backView.setOnClickListener(null);
    backView = null;
    reversalView.setOnClickListener(null);
    reversalView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    againView.setOnClickListener(null);
    againView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
