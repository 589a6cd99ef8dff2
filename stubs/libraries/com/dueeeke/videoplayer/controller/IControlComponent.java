package com.dueeeke.videoplayer.controller;

/**
 * Stands in for DKVideoPlayer's IControlComponent: a view that a controller drives.
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    /**
     * playState is one of VideoView's STATE_ constants.
     */
    void onPlayStateChanged(int playState);
}
