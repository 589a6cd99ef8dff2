/*
 * Fills the five views of a message detail item into MsgDetailAdapter.MsgDetailHolder and clears
 * them on unbind; ButterKnife.bind picks this class by the holder's name plus "_ViewBinding".
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fun.library.HtmlTextView;
import com.dravetor.recite.R;

public class MsgDetailAdapter$MsgDetailHolder_ViewBinding implements Unbinder {
  private MsgDetailAdapter.MsgDetailHolder target;

  public MsgDetailAdapter$MsgDetailHolder_ViewBinding(MsgDetailAdapter.MsgDetailHolder target,
      View source) {
    this.target = target;

    target.itemMsgDetailIvImage = Utils.findRequiredViewAsType(source, R.id.item_msg_detail_iv_image, "field 'itemMsgDetailIvImage'", ImageView.class);
    target.itemMsgDetailTvTimeBar = Utils.findRequiredViewAsType(source, R.id.item_msg_detail_tv_time_bar, "field 'itemMsgDetailTvTimeBar'", TextView.class);
    target.itemMsgDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_detail_tv_title, "field 'itemMsgDetailTvTitle'", TextView.class);
    // The content view must be an HtmlTextView, since the adapter renders HTML into it; a plain
    // TextView under this id would fail the typed lookup.
    target.itemMsgDetailTvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_detail_tv_content, "field 'itemMsgDetailTvContent'", HtmlTextView.class);
    target.itemMsgDetailTvSee = Utils.findRequiredViewAsType(source, R.id.item_msg_detail_tv_see, "field 'itemMsgDetailTvSee'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgDetailAdapter.MsgDetailHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgDetailIvImage = null;
    target.itemMsgDetailTvTimeBar = null;
    target.itemMsgDetailTvTitle = null;
    target.itemMsgDetailTvContent = null;
    target.itemMsgDetailTvSee = null;
  }
}
