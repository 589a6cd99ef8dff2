/*
 * Connects HomeFragment's annotated fields to views in its inflated layout and sends clicks on
 * four of them to onViewClicked, then undoes both in unbind. The constructor finds each view by id
 * in source and writes it straight into the fragment's fields, so it has to run after the layout
 * is inflated and before the fragment uses those fields. References to the four clickable views
 * are kept here, so unbind can still detach their listeners after the fragment's fields are null.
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
import com.dravetor.recite.indicator.DrawableIndicator;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View homeIvPhotoView;
  private View homeIvNameView;
  private View homeLlNoLoginView;
  private View homeLlSortView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the description, when the id is
    // absent; castView checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.home_iv_photo, "field 'homeIvPhoto' and method 'onViewClicked'");
    target.homeIvPhoto = Utils.castView(view, R.id.home_iv_photo, "field 'homeIvPhoto'", ImageView.class);
    homeIvPhotoView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding; all four clickable
    // views share onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_name, "field 'homeIvName' and method 'onViewClicked'");
    target.homeIvName = Utils.castView(view, R.id.home_iv_name, "field 'homeIvName'", TextView.class);
    homeIvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.homeIvAge = Utils.findRequiredViewAsType(source, R.id.home_iv_age, "field 'homeIvAge'", TextView.class);
    target.homeTvTitle = Utils.findRequiredViewAsType(source, R.id.home_tv_title, "field 'homeTvTitle'", TextView.class);
    target.homeTb = Utils.findRequiredViewAsType(source, R.id.home_tb, "field 'homeTb'", Toolbar.class);
    target.homeCtl = Utils.findRequiredViewAsType(source, R.id.home_ctl, "field 'homeCtl'", CollapsingToolbarLayout.class);
    target.homeMagicIndicator = Utils.findRequiredViewAsType(source, R.id.home_magic_indicator, "field 'homeMagicIndicator'", MagicIndicator.class);
    target.homeAbl = Utils.findRequiredViewAsType(source, R.id.home_abl, "field 'homeAbl'", AppBarLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.homeTvNoLogin = Utils.findRequiredViewAsType(source, R.id.home_tv_no_login, "field 'homeTvNoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll_no_login, "field 'homeLlNoLogin' and method 'onViewClicked'");
    target.homeLlNoLogin = Utils.castView(view, R.id.home_ll_no_login, "field 'homeLlNoLogin'", LinearLayout.class);
    homeLlNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_sort, "field 'homeLlSort' and method 'onViewClicked'");
    target.homeLlSort = Utils.castView(view, R.id.home_ll_sort, "field 'homeLlSort'", LinearLayout.class);
    homeLlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTvSortText = Utils.findRequiredViewAsType(source, R.id.home_tv_sort_text, "field 'homeTvSortText'", TextView.class);
    // Only the raw BannerViewPager class is checked; its type arguments are not verified at run
    // time.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", BannerViewPager.class);
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", DrawableIndicator.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, HomeFragment's connectError and switchTo return early.
    target.homeIvPhoto = null;
    target.homeIvName = null;
    target.homeIvAge = null;
    target.homeTvTitle = null;
    target.homeTb = null;
    target.homeCtl = null;
    target.homeMagicIndicator = null;
    target.homeAbl = null;
    target.homeVp = null;
    target.homeTvNoLogin = null;
    target.homeLlNoLogin = null;
    target.homeLlSort = null;
    target.homeTvSortText = null;
    target.homeBanner = null;
    target.homeIndicator = null;

    // Listeners are detached so the views can no longer call back into the fragment.
    homeIvPhotoView.setOnClickListener(null);
    homeIvPhotoView = null;
    homeIvNameView.setOnClickListener(null);
    homeIvNameView = null;
    homeLlNoLoginView.setOnClickListener(null);
    homeLlNoLoginView = null;
    homeLlSortView.setOnClickListener(null);
    homeLlSortView = null;
  }
}
