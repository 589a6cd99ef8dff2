/*
 * Connects MyFragment's annotated fields to views found in the inflated layout, and routes taps on
 * the photo, name, setting icon and no-login panel to its onViewClicked. The constructor looks up
 * each view by id through Utils, which fails when a required view is absent or has another type.
 * It also keeps the four clickable views. unbind reverses all of this by nulling the fragment's
 * view fields and detaching the click listeners, and it may run only once.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravetor.recite.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released, which is how a second
   * unbind is detected.
   */
  private MyFragment target;

  /**
   * These are kept only so unbind can remove the listeners installed on these four views.
   */
  private View photoClickView;
  private View nameClickView;
  private View settingClickView;
  private View noLoginClickView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing. The same view is
    // then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.my_iv_photo, "field 'myIvPhoto' and method 'onViewClicked'");
    target.myIvPhoto = Utils.castView(view, R.id.my_iv_photo, "field 'myIvPhoto'", ImageView.class);
    photoClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that have no click handler are looked up and cast in one step.
    target.myMagicIndicator = Utils.findRequiredViewAsType(source, R.id.my_magic_indicator, "field 'myMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.my_iv_name, "field 'myIvName' and method 'onViewClicked'");
    target.myIvName = Utils.castView(view, R.id.my_iv_name, "field 'myIvName'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myIvAge = Utils.findRequiredViewAsType(source, R.id.my_iv_age, "field 'myIvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_iv_setting, "field 'myIvSetting' and method 'onViewClicked'");
    target.myIvSetting = Utils.castView(view, R.id.my_iv_setting, "field 'myIvSetting'", ImageView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myTvLike = Utils.findRequiredViewAsType(source, R.id.my_tv_like, "field 'myTvLike'", TextView.class);
    target.myTvScore = Utils.findRequiredViewAsType(source, R.id.my_tv_score, "field 'myTvScore'", TextView.class);
    target.myTvPie = Utils.findRequiredViewAsType(source, R.id.my_tv_pie, "field 'myTvPie'", TextView.class);
    target.myVp = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'myVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_ll_no_login, "field 'myLlNoLogin' and method 'onViewClicked'");
    target.myLlNoLogin = Utils.castView(view, R.id.my_ll_no_login, "field 'myLlNoLogin'", LinearLayout.class);
    noLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myTvNoLogin = Utils.findRequiredViewAsType(source, R.id.my_tv_no_login, "field 'myTvNoLogin'", TextView.class);
    target.myCtl = Utils.findRequiredViewAsType(source, R.id.my_ctl, "field 'myCtl'", CollapsingToolbarLayout.class);
    target.myAbl = Utils.findRequiredViewAsType(source, R.id.my_abl, "field 'myAbl'", AppBarLayout.class);
    target.myTb = Utils.findRequiredViewAsType(source, R.id.my_tb, "field 'myTb'", Toolbar.class);
    target.myTvTitle = Utils.findRequiredViewAsType(source, R.id.my_tv_title, "field 'myTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // target is read and cleared first, so a second call throws instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, and its code must not touch them after
    // unbind.
    target.myIvPhoto = null;
    target.myMagicIndicator = null;
    target.myIvName = null;
    target.myIvAge = null;
    target.myIvSetting = null;
    target.myTvLike = null;
    target.myTvScore = null;
    target.myTvPie = null;
    target.myVp = null;
    target.myLlNoLogin = null;
    target.myTvNoLogin = null;
    target.myCtl = null;
    target.myAbl = null;
    target.myTb = null;
    target.myTvTitle = null;

    // Removing the listeners means the views no longer refer back to the fragment through them.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    noLoginClickView.setOnClickListener(null);
    noLoginClickView = null;
  }
}
