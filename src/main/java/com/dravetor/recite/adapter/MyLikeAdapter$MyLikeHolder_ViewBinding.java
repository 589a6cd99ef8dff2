/*
 * Connects each view field of a MyLikeAdapter.MyLikeHolder to its view in the inflated row, and
 * later releases those fields. The constructor looks up nine views by resource id and casts each
 * one to its field's type. unbind nulls the same nine fields and works only once.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class MyLikeAdapter$MyLikeHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null afterwards marks this binding as already
   * released.
   */
  private MyLikeAdapter.MyLikeHolder target;

  public MyLikeAdapter$MyLikeHolder_ViewBinding(MyLikeAdapter.MyLikeHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view has another type, so a layout mismatch shows up when the holder is built rather than as
    // a null later.
    target.itemMyLikeIvImage = Utils.findRequiredViewAsType(source, R.id.item_my_like_iv_image, "field 'itemMyLikeIvImage'", ImageView.class);
    target.itemMyLikeIvDis = Utils.findRequiredViewAsType(source, R.id.item_my_like_iv_dis, "field 'itemMyLikeIvDis'", ImageView.class);
    target.itemMyLikeTvRecite = Utils.findRequiredViewAsType(source, R.id.item_my_like_tv_recite, "field 'itemMyLikeTvRecite'", TextView.class);
    target.itemMyLikeIvPrivate = Utils.findRequiredViewAsType(source, R.id.item_my_like_iv_private, "field 'itemMyLikeIvPrivate'", ImageView.class);
    target.itemMyLikeTvTitle = Utils.findRequiredViewAsType(source, R.id.item_my_like_tv_title, "field 'itemMyLikeTvTitle'", TextView.class);
    target.itemMyLikeTvPhoto = Utils.findRequiredViewAsType(source, R.id.item_my_like_tv_photo, "field 'itemMyLikeTvPhoto'", ImageView.class);
    target.itemMyLikeTvName = Utils.findRequiredViewAsType(source, R.id.item_my_like_tv_name, "field 'itemMyLikeTvName'", TextView.class);
    target.itemMyLikeIvLike = Utils.findRequiredViewAsType(source, R.id.item_my_like_iv_like, "field 'itemMyLikeIvLike'", ImageView.class);
    target.itemMyLikeTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_my_like_tv_like_num, "field 'itemMyLikeTvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLikeAdapter.MyLikeHolder target = this.target;
    // A second unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // after unbind.
    target.itemMyLikeIvImage = null;
    target.itemMyLikeIvDis = null;
    target.itemMyLikeTvRecite = null;
    target.itemMyLikeIvPrivate = null;
    target.itemMyLikeTvTitle = null;
    target.itemMyLikeTvPhoto = null;
    target.itemMyLikeTvName = null;
    target.itemMyLikeIvLike = null;
    target.itemMyLikeTvLikeNum = null;
  }
}
