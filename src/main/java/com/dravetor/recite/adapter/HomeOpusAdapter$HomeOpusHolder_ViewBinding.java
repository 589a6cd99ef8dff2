/*
 * Wires the seven child views of a home opus list item into a HomeOpusAdapter.HomeOpusHolder and
 * later releases them. ButterKnife.bind finds this class by the holder's class name plus
 * "_ViewBinding". It runs the constructor once per holder and hands the instance back as the
 * Unbinder, whose unbind lets go of the views.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class HomeOpusAdapter$HomeOpusHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as released.
   */
  private HomeOpusAdapter.HomeOpusHolder target;

  public HomeOpusAdapter$HomeOpusHolder_ViewBinding(HomeOpusAdapter.HomeOpusHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and these fields must change together.
    target.itemHomeOpusIvImage = Utils.findRequiredViewAsType(source, R.id.item_home_opus_iv_image, "field 'itemHomeOpusIvImage'", ImageView.class);
    target.itemHomeOpusTvRecite = Utils.findRequiredViewAsType(source, R.id.item_home_opus_tv_recite, "field 'itemHomeOpusTvRecite'", TextView.class);
    target.itemHomeOpusTvTitle = Utils.findRequiredViewAsType(source, R.id.item_home_opus_tv_title, "field 'itemHomeOpusTvTitle'", TextView.class);
    target.itemHomeOpusTvPhoto = Utils.findRequiredViewAsType(source, R.id.item_home_opus_tv_photo, "field 'itemHomeOpusTvPhoto'", ImageView.class);
    target.itemHomeOpusTvName = Utils.findRequiredViewAsType(source, R.id.item_home_opus_tv_name, "field 'itemHomeOpusTvName'", TextView.class);
    target.itemHomeOpusIvLike = Utils.findRequiredViewAsType(source, R.id.item_home_opus_iv_like, "field 'itemHomeOpusIvLike'", ImageView.class);
    target.itemHomeOpusTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_home_opus_tv_like_num, "field 'itemHomeOpusTvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOpusAdapter.HomeOpusHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeOpusIvImage = null;
    target.itemHomeOpusTvRecite = null;
    target.itemHomeOpusTvTitle = null;
    target.itemHomeOpusTvPhoto = null;
    target.itemHomeOpusTvName = null;
    target.itemHomeOpusIvLike = null;
    target.itemHomeOpusTvLikeNum = null;
  }
}
