/*
 * Looks up the three views this fragment needs by resource id and writes them into its annotated
 * fields. `unbind` nulls them again. A binding can be cleared only once.
 */
package com.dravetor.recite.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeChallengeFragment_ViewBinding implements Unbinder {
  private HomeChallengeFragment target;

  public HomeChallengeFragment_ViewBinding(HomeChallengeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The error message names the field
    // that failed.
    target.homeChallengeRv = Utils.findRequiredViewAsType(source, R.id.home_challenge_rv, "field 'homeChallengeRv'", RecyclerView.class);
    target.homeChallengeLlNoData = Utils.findRequiredViewAsType(source, R.id.home_challenge_ll_no_data, "field 'homeChallengeLlNoData'", LinearLayout.class);
    target.homeChallengeSrl = Utils.findRequiredViewAsType(source, R.id.home_challenge_srl, "field 'homeChallengeSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeChallengeFragment target = this.target;
    // A second `unbind` on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so any later call hits the
    // check above.
    this.target = null;

    target.homeChallengeRv = null;
    target.homeChallengeLlNoData = null;
    target.homeChallengeSrl = null;
  }
}
