/*
 * Connects each view field of a MyOpusAdapter.MyOpusHolder to its view in the inflated row, and
 * later releases them. The constructor finds nine views by resource id and casts each one to the
 * field's type. unbind nulls the same nine fields and can run only once.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class MyOpusAdapter$MyOpusHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind and is null afterwards, which is how a repeated unbind is detected.
   */
  private MyOpusAdapter.MyOpusHolder target;

  public MyOpusAdapter$MyOpusHolder_ViewBinding(MyOpusAdapter.MyOpusHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field's name, so a
    // layout mismatch fails when the holder is built.
    target.itemMyOpusIvImage = Utils.findRequiredViewAsType(source, R.id.item_my_opus_iv_image, "field 'itemMyOpusIvImage'", ImageView.class);
    target.itemMyOpusIvDis = Utils.findRequiredViewAsType(source, R.id.item_my_opus_iv_dis, "field 'itemMyOpusIvDis'", ImageView.class);
    target.itemMyOpusTvRecite = Utils.findRequiredViewAsType(source, R.id.item_my_opus_tv_recite, "field 'itemMyOpusTvRecite'", TextView.class);
    target.itemMyOpusIvPrivate = Utils.findRequiredViewAsType(source, R.id.item_my_opus_iv_private, "field 'itemMyOpusIvPrivate'", ImageView.class);
    target.itemMyOpusTvTitle = Utils.findRequiredViewAsType(source, R.id.item_my_opus_tv_title, "field 'itemMyOpusTvTitle'", TextView.class);
    target.itemMyOpusTvPhoto = Utils.findRequiredViewAsType(source, R.id.item_my_opus_tv_photo, "field 'itemMyOpusTvPhoto'", ImageView.class);
    target.itemMyOpusTvName = Utils.findRequiredViewAsType(source, R.id.item_my_opus_tv_name, "field 'itemMyOpusTvName'", TextView.class);
    target.itemMyOpusIvLike = Utils.findRequiredViewAsType(source, R.id.item_my_opus_iv_like, "field 'itemMyOpusIvLike'", ImageView.class);
    target.itemMyOpusTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_my_opus_tv_like_num, "field 'itemMyOpusTvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOpusAdapter.MyOpusHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the holder from holding on to the row's views once unbound.
    target.itemMyOpusIvImage = null;
    target.itemMyOpusIvDis = null;
    target.itemMyOpusTvRecite = null;
    target.itemMyOpusIvPrivate = null;
    target.itemMyOpusTvTitle = null;
    target.itemMyOpusTvPhoto = null;
    target.itemMyOpusTvName = null;
    target.itemMyOpusIvLike = null;
    target.itemMyOpusTvLikeNum = null;
  }
}
