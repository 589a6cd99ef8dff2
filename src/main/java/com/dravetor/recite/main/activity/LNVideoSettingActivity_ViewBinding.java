/*
 * Connects LNVideoSettingActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by ID inside the given root, casts it to the field's type and
 * assigns it to the activity's field. Six clickable views also get a debouncing listener that
 * forwards the clicked view to onViewClicked. The binding keeps its own reference to each of those
 * six views, so that unbind can detach their listeners after the activity's fields are cleared.
 * unbind may run once per binding: a second call finds target null and throws.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.lihang.ShadowLayout;

public class LNVideoSettingActivity_ViewBinding implements Unbinder {
  private LNVideoSettingActivity target;

  private View videoSettingIvBackView;

  private View videoSettingLlTypeView;

  private View videoSettingLlType1View;

  private View videoSettingTvOkView;

  private View videoSettingSlPrivateView;

  private View videoSettingLlType2View;

  /**
   * With only the activity given, the search root is the window's decor view, so the content view
   * must already be set for the IDs to be found.
   */
  public LNVideoSettingActivity_ViewBinding(LNVideoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LNVideoSettingActivity_ViewBinding(final LNVideoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the ID is missing, and castView throws when the view has another type, so
    // the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.video_setting_iv_back, "field 'videoSettingIvBack' and method 'onViewClicked'");
    target.videoSettingIvBack = Utils.castView(view, R.id.video_setting_iv_back, "field 'videoSettingIvBack'", ImageView.class);
    videoSettingIvBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click's
    // handling has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its ID.
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and need no stored reference.
    target.videoSettingIvCover = Utils.findRequiredViewAsType(source, R.id.video_setting_iv_cover, "field 'videoSettingIvCover'", ImageView.class);
    target.videoSettingTvCover = Utils.findRequiredViewAsType(source, R.id.video_setting_tv_cover, "field 'videoSettingTvCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_setting_ll_type, "field 'videoSettingLlType' and method 'onViewClicked'");
    target.videoSettingLlType = Utils.castView(view, R.id.video_setting_ll_type, "field 'videoSettingLlType'", LinearLayout.class);
    videoSettingLlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSettingCb1 = Utils.findRequiredViewAsType(source, R.id.video_setting_cb1, "field 'videoSettingCb1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.video_setting_ll_type1, "field 'videoSettingLlType1' and method 'onViewClicked'");
    target.videoSettingLlType1 = Utils.castView(view, R.id.video_setting_ll_type1, "field 'videoSettingLlType1'", LinearLayout.class);
    videoSettingLlType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSettingCb2 = Utils.findRequiredViewAsType(source, R.id.video_setting_cb2, "field 'videoSettingCb2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.video_setting_ll_type2, "field 'videoSettingLlType2' and method 'onViewClicked'");
    target.videoSettingLlType2 = Utils.castView(view, R.id.video_setting_ll_type2, "field 'videoSettingLlType2'", LinearLayout.class);
    videoSettingLlType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSettingCbPrivate = Utils.findRequiredViewAsType(source, R.id.video_setting_cb_private, "field 'videoSettingCbPrivate'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.video_setting_sl_private, "field 'videoSettingSlPrivate' and method 'onViewClicked'");
    target.videoSettingSlPrivate = Utils.castView(view, R.id.video_setting_sl_private, "field 'videoSettingSlPrivate'", ShadowLayout.class);
    videoSettingSlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_setting_tv_ok, "field 'videoSettingTvOk' and method 'onViewClicked'");
    target.videoSettingTvOk = Utils.castView(view, R.id.video_setting_tv_ok, "field 'videoSettingTvOk'", TextView.class);
    videoSettingTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSettingTvType1 = Utils.findRequiredViewAsType(source, R.id.video_setting_tv_type1, "field 'videoSettingTvType1'", TextView.class);
    target.videoSettingTvType2 = Utils.findRequiredViewAsType(source, R.id.video_setting_tv_type2, "field 'videoSettingTvType2'", TextView.class);
  }

  @Override
  public void unbind() {
    LNVideoSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared, so code that touches them after unbind meets null.
    target.videoSettingIvBack = null;
    target.videoSettingIvCover = null;
    target.videoSettingTvCover = null;
    target.videoSettingLlType = null;
    target.videoSettingCb1 = null;
    target.videoSettingLlType1 = null;
    target.videoSettingCb2 = null;
    target.videoSettingLlType2 = null;
    target.videoSettingCbPrivate = null;
    target.videoSettingSlPrivate = null;
    target.videoSettingTvOk = null;
    target.videoSettingTvType1 = null;
    target.videoSettingTvType2 = null;

    // The stored views are used here because the activity fields are already null; removing the
    // listeners stops a late click from reaching the activity.
    videoSettingIvBackView.setOnClickListener(null);
    videoSettingIvBackView = null;
    videoSettingLlTypeView.setOnClickListener(null);
    videoSettingLlTypeView = null;
    videoSettingLlType1View.setOnClickListener(null);
    videoSettingLlType1View = null;
    videoSettingLlType2View.setOnClickListener(null);
    videoSettingLlType2View = null;
    videoSettingSlPrivateView.setOnClickListener(null);
    videoSettingSlPrivateView = null;
    videoSettingTvOkView.setOnClickListener(null);
    videoSettingTvOkView = null;
  }
}
