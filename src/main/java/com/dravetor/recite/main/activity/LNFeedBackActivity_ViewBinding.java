/*
 * Binds LNFeedBackActivity's two ImageViews from its layout and routes clicks on the back icon to
 * onViewClicked. Binding happens in the constructor, and unbind undoes it. A second call to unbind
 * throws because target has already been cleared.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class LNFeedBackActivity_ViewBinding implements Unbinder {
  private LNFeedBackActivity target;

  private View feedBackIvBackView;

  public LNFeedBackActivity_ViewBinding(LNFeedBackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public LNFeedBackActivity_ViewBinding(final LNFeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feed_back_iv_back, "field 'feedBackIvBack' and method 'onViewClicked'");
    target.feedBackIvBack = Utils.castView(view, R.id.feed_back_iv_back, "field 'feedBackIvBack'", ImageView.class);
    feedBackIvBackView = view;
    // The debouncing listener drops a burst of repeated taps, so finish is not triggered several
    // times by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.feedBackIvCode = Utils.findRequiredViewAsType(source, R.id.feed_back_iv_code, "field 'feedBackIvCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    LNFeedBackActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.feedBackIvBack = null;
    target.feedBackIvCode = null;

    // Removing the listener from the stored view drops its reference to the activity through the
    // anonymous click listener.
    feedBackIvBackView.setOnClickListener(null);
    feedBackIvBackView = null;
  }
}
