/*
 * Looks up the five views of a message list item for MsgAdapter.MsgHolder and clears them on
 * unbind; ButterKnife.bind finds this class by the holder's name plus "_ViewBinding".
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;

public class MsgAdapter$MsgHolder_ViewBinding implements Unbinder {
  private MsgAdapter.MsgHolder target;

  public MsgAdapter$MsgHolder_ViewBinding(MsgAdapter.MsgHolder target, View source) {
    this.target = target;

    target.itemMsgIvImage = Utils.findRequiredViewAsType(source, R.id.item_msg_iv_image, "field 'itemMsgIvImage'", ImageView.class);
    // itemMsgPoint is kept as a plain View, so only the presence of the id is checked, with no
    // type cast.
    target.itemMsgPoint = Utils.findRequiredView(source, R.id.item_msg_point, "field 'itemMsgPoint'");
    target.itemMsgTvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_title, "field 'itemMsgTvTitle'", TextView.class);
    target.itemMsgTvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_content, "field 'itemMsgTvContent'", TextView.class);
    target.itemMsgTvTime = Utils.findRequiredViewAsType(source, R.id.item_msg_tv_time, "field 'itemMsgTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgAdapter.MsgHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgIvImage = null;
    target.itemMsgPoint = null;
    target.itemMsgTvTitle = null;
    target.itemMsgTvContent = null;
    target.itemMsgTvTime = null;
  }
}
