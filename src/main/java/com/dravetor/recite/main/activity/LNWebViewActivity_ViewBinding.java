/*
 * Binds LNWebViewActivity's four view fields by ID and routes clicks on the back image, through a
 * debouncing listener, to the activity's no-argument onViewClicked. The binding keeps only the
 * back view, the one view with a listener to remove in unbind. unbind clears the fields and throws
 * if it runs a second time.
 */
package com.dravetor.recite.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class LNWebViewActivity_ViewBinding implements Unbinder {
  private LNWebViewActivity target;

  private View webViewIvBackView;

  public LNWebViewActivity_ViewBinding(LNWebViewActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LNWebViewActivity_ViewBinding(final LNWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.web_view_iv_back, "field 'webViewIvBack' and method 'onViewClicked'");
    target.webViewIvBack = Utils.castView(view, R.id.web_view_iv_back, "field 'webViewIvBack'", ImageView.class);
    webViewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.webViewTvTitle = Utils.findRequiredViewAsType(source, R.id.web_view_tv_title, "field 'webViewTvTitle'", TextView.class);
    target.webViewWv = Utils.findRequiredViewAsType(source, R.id.web_view_wv, "field 'webViewWv'", WebView.class);
    target.webViewSv = Utils.findRequiredViewAsType(source, R.id.web_view_sv, "field 'webViewSv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LNWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewIvBack = null;
    target.webViewTvTitle = null;
    target.webViewWv = null;
    target.webViewSv = null;

    webViewIvBackView.setOnClickListener(null);
    webViewIvBackView = null;
  }
}
