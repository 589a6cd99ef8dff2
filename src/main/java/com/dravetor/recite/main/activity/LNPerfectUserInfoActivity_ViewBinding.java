/*
 * Connects LNPerfectUserInfoActivity's annotated view fields to views found under a source view
 * and routes clicks to its onViewClicked. The one-argument constructor uses the activity window's
 * decor view as the source. Required lookups throw if a view is missing or has the wrong type. The
 * back, photo, birthday and OK views get click listeners and are kept so that unbind can detach
 * them and clear every field, which it allows only once.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class LNPerfectUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private LNPerfectUserInfoActivity target;

  /**
   * Each of these four references exists only so unbind can remove the click listener set on that
   * view.
   */
  private View backClickView;

  private View photoClickView;

  private View birthdayClickView;

  private View okClickView;

  public LNPerfectUserInfoActivity_ViewBinding(LNPerfectUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LNPerfectUserInfoActivity_ViewBinding(final LNPerfectUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found as a plain View, cast into the
    // field, then given a listener; the photo, birthday and OK views repeat this pattern.
    view = Utils.findRequiredView(source, R.id.perfect_user_info_iv_back, "field 'perfectUserInfoIvBack' and method 'onViewClicked'");
    target.perfectUserInfoIvBack = Utils.castView(view, R.id.perfect_user_info_iv_back, "field 'perfectUserInfoIvBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectUserInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_tv_title, "field 'perfectUserInfoTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perfect_user_info_iv_photo, "field 'perfectUserInfoIvPhoto' and method 'onViewClicked'");
    target.perfectUserInfoIvPhoto = Utils.castView(view, R.id.perfect_user_info_iv_photo, "field 'perfectUserInfoIvPhoto'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectUserInfoEtName = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_et_name, "field 'perfectUserInfoEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.perfect_user_info_tv_birthday, "field 'perfectUserInfoTvBirthday' and method 'onViewClicked'");
    target.perfectUserInfoTvBirthday = Utils.castView(view, R.id.perfect_user_info_tv_birthday, "field 'perfectUserInfoTvBirthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfect_user_info_tv_ok, "field 'perfectUserInfoTvOk' and method 'onViewClicked'");
    target.perfectUserInfoTvOk = Utils.castView(view, R.id.perfect_user_info_tv_ok, "field 'perfectUserInfoTvOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectUserInfoTvLength = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_tv_length, "field 'perfectUserInfoTvLength'", TextView.class);
    target.perfectUserInfoRbBoy = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_rb_boy, "field 'perfectUserInfoRbBoy'", RadioButton.class);
    target.perfectUserInfoRbGirl = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_rb_girl, "field 'perfectUserInfoRbGirl'", RadioButton.class);
    target.perfectUserInfoRgSex = Utils.findRequiredViewAsType(source, R.id.perfect_user_info_rg_sex, "field 'perfectUserInfoRgSex'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LNPerfectUserInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfectUserInfoIvBack = null;
    target.perfectUserInfoTvTitle = null;
    target.perfectUserInfoIvPhoto = null;
    target.perfectUserInfoEtName = null;
    target.perfectUserInfoTvBirthday = null;
    target.perfectUserInfoTvOk = null;
    target.perfectUserInfoTvLength = null;
    target.perfectUserInfoRbBoy = null;
    target.perfectUserInfoRbGirl = null;
    target.perfectUserInfoRgSex = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
