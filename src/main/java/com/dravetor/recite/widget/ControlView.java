package com.dravetor.recite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravetor.recite.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * A feed page's cover over the player: the thumbnail shows until the video plays, the play icon
 * while it is paused. Taps are left to the adapter's click listener.
 */
public class ControlView extends FrameLayout implements IControlComponent {

    /**
     * Set in attach. It is public, so other code can reach the player's controls through it.
     */
    public ControlWrapper mControlWrapper;
    private View thumb;
    private View play;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become direct children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_control_view, this, true);
        thumb = findViewById(R.id.video_controller_iv_thumb);
        play = findViewById(R.id.video_controller_iv_play);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than playing or paused shows the thumbnail.
        thumb.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
        play.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }
}
