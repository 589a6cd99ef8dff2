/*
 * Wires the six view fields of a HomeChallengeHolder from its item view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws with the quoted field
 * description if a view is missing or of another type. unbind may run only once: it drops the
 * target first and then nulls each field, so a second call hits the null check and throws.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class HomeChallengeAdapter$HomeChallengeHolder_ViewBinding implements Unbinder {
  private HomeChallengeAdapter.HomeChallengeHolder target;

  /**
   * Runs on the UI thread and writes the holder's fields directly, so those fields need package
   * access from this class.
   */
  @UiThread
  public HomeChallengeAdapter$HomeChallengeHolder_ViewBinding(HomeChallengeAdapter.HomeChallengeHolder target,
      View source) {
    this.target = target;

    target.itemHomeChallengeIvImage = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_iv_image, "field 'itemHomeChallengeIvImage'", ImageView.class);
    target.itemHomeChallengeTvTitle = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_tv_title, "field 'itemHomeChallengeTvTitle'", TextView.class);
    target.itemHomeChallengeTvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_tv_subtitle, "field 'itemHomeChallengeTvSubtitle'", TextView.class);
    target.itemHomeChallengeTvAge = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_tv_age, "field 'itemHomeChallengeTvAge'", TextView.class);
    target.itemHomeChallengeTvTime = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_tv_time, "field 'itemHomeChallengeTvTime'", TextView.class);
    target.itemHomeChallengeIvTime = Utils.findRequiredViewAsType(source, R.id.item_home_challenge_iv_time, "field 'itemHomeChallengeIvTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChallengeAdapter.HomeChallengeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.itemHomeChallengeIvImage = null;
    target.itemHomeChallengeTvTitle = null;
    target.itemHomeChallengeTvSubtitle = null;
    target.itemHomeChallengeTvAge = null;
    target.itemHomeChallengeTvTime = null;
    target.itemHomeChallengeIvTime = null;
  }
}
