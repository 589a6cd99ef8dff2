package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Stands in for DKVideoPlayer's BaseVideoController: the layer over a VideoView that hands its play
 * states to a control component.
 */
public class BaseVideoController extends FrameLayout {

    private ControlWrapper mControlWrapper;
    private VideoView mPlayer;
    private IControlComponent mComponent;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player);
    }

    /**
     * Drives the component added last (the app adds the current page's view on each page change).
     * A private component stays in its own layout rather than in this controller's.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        // Only the last component is kept and isPrivate is ignored; DKVideoPlayer keeps and drives
        // every added component.
        mComponent = component;
        component.attach(mControlWrapper);
        component.onPlayStateChanged(mPlayer.getPlayState());
    }

    public void setPlayState(int playState) {
        if (mComponent != null) {
            mComponent.onPlayStateChanged(playState);
        }
    }
}
