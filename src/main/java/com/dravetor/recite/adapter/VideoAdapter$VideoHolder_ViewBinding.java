/*
 * Connects a VideoAdapter.VideoHolder to the views of one inflated item layout. The constructor
 * looks up fourteen views by resource id under the given root and stores each one, cast to its
 * expected class, in the holder's matching field. unbind later drops the holder reference and sets
 * those same fields back to null. It may run only once per binding, because a second call finds
 * the target already cleared and throws.
 */
package com.dravetor.recite.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravetor.recite.R;
import com.dravetor.recite.widget.ControlView;

public  class VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private VideoAdapter.VideoHolder target;
    public VideoAdapter$VideoHolder_ViewBinding(VideoAdapter.VideoHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is not found
        // under source or the view is not of the given class, so a mismatched layout fails when
        // the holder is created rather than later as a null field.
        target.itemVideoCv = Utils.findRequiredViewAsType(source, R.id.item_video_cv, "field 'itemVideoCv'", ControlView.class);
        target.itemVideoIvNn = Utils.findRequiredViewAsType(source, R.id.item_video_iv_nn, "field 'itemVideoIvNn'", ImageView.class);
        target.itemVideoIvPhoto = Utils.findRequiredViewAsType(source, R.id.item_video_iv_photo, "field 'itemVideoIvPhoto'", ImageView.class);
        target.itemVideoIvChallenge = Utils.findRequiredViewAsType(source, R.id.item_video_iv_challenge, "field 'itemVideoIvChallenge'", ImageView.class);
        target.itemVideoIvLike = Utils.findRequiredViewAsType(source, R.id.item_video_iv_like, "field 'itemVideoIvLike'", ImageView.class);
        target.itemVideoTvLike = Utils.findRequiredViewAsType(source, R.id.item_video_tv_like, "field 'itemVideoTvLike'", TextView.class);
        target.itemVideoIvShare = Utils.findRequiredViewAsType(source, R.id.item_video_iv_share, "field 'itemVideoIvShare'", ImageView.class);
        target.itemVideoIvSetting = Utils.findRequiredViewAsType(source, R.id.item_video_iv_setting, "field 'itemVideoIvSetting'", ImageView.class);
        target.itemVideoIvPrivate = Utils.findRequiredViewAsType(source, R.id.item_video_iv_private, "field 'itemVideoIvPrivate'", ImageView.class);
        target.itemVideoTvPrivate = Utils.findRequiredViewAsType(source, R.id.item_video_tv_private, "field 'itemVideoTvPrivate'", TextView.class);
        target.itemVideoIvRecite = Utils.findRequiredViewAsType(source, R.id.item_video_iv_recite, "field 'itemVideoIvRecite'", ImageView.class);
        target.itemVideoTvName = Utils.findRequiredViewAsType(source, R.id.item_video_tv_name, "field 'itemVideoTvName'", TextView.class);
        target.itemVideoTvTitle = Utils.findRequiredViewAsType(source, R.id.item_video_tv_title, "field 'itemVideoTvTitle'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoAdapter.VideoHolder target = this.target;
        // Checking and clearing the reference first makes unbind single-use: a second call throws
        // before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor assigned, so the holder stops pointing at this
        // item's views.
        target.itemVideoCv = null;
        target.itemVideoIvNn = null;
        target.itemVideoIvPhoto = null;
        target.itemVideoIvChallenge = null;
        target.itemVideoIvLike = null;
        target.itemVideoTvLike = null;
        target.itemVideoIvShare = null;
        target.itemVideoIvSetting = null;
        target.itemVideoIvPrivate = null;
        target.itemVideoTvPrivate = null;
        target.itemVideoIvRecite = null;
        target.itemVideoTvName = null;
        target.itemVideoTvTitle = null;
        target.container = null;
    }
}
