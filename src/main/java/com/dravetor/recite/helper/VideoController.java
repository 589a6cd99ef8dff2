package com.dravetor.recite.helper;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The feed's controller: it has no views of its own; each page's ControlView shows the state.
 */
public class VideoController extends BaseVideoController {

    /**
     * No views are added here, so this controller draws nothing itself.
     */
    public VideoController(Context context) {
        super(context);
    }
}
