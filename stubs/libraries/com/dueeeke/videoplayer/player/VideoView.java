/*
 * Plays one source at a time through a MediaPlayer that start() creates only from the idle state.
 * Every state change goes through setPlayState, so the attached controller sees it. The
 * TextureView's listener supplies the Surface, which is attached whenever both it and a player
 * exist. A video size change re-measures the inner view, which fits the frame by cross-multiplying
 * the two aspect ratios.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Stands in for DKVideoPlayer's VideoView: plays a URL or a file path with android.media.MediaPlayer
 * on a TextureView, and tells its controller each play state.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    /**
     * States 2 and 5 are never used here: a non-looping video that ends stays in STATE_PLAYING,
     * unlike DKVideoPlayer, which reports STATE_PLAYBACK_COMPLETED.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;

    private final TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private BaseVideoController mController;
    private String mUrl;
    private boolean mLooping;
    private int mScreenScaleType;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int w = MeasureSpec.getSize(widthMeasureSpec);
                int h = MeasureSpec.getSize(heightMeasureSpec);
                // The default fits the video inside and keeps its aspect ratio; match-parent
                // stretches it to fill.
                if (mScreenScaleType == SCREEN_SCALE_DEFAULT && mVideoWidth > 0 && mVideoHeight > 0) {
                    if (mVideoWidth * h > w * mVideoHeight) {
                        h = w * mVideoHeight / mVideoWidth;
                    } else {
                        w = h * mVideoWidth / mVideoHeight;
                    }
                }
                setMeasuredDimension(w, h);
            }
        };
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Any value other than SCREEN_SCALE_DEFAULT stretches the video to fill the view in this stub,
     * whereas DKVideoPlayer also has 16:9, 4:3, original and center-crop modes.
     */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        mTextureView.requestLayout();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /**
     * The controller lies over the video; null leaves the video without controls.
     */
    public void setVideoController(BaseVideoController controller) {
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Opens the URL when idle, continues when paused, and does nothing in the error state.
     */
    public void start() {
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else if (mState == STATE_IDLE) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(mLooping);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    setPlayState(STATE_PLAYING);
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    mTextureView.requestLayout();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    VideoView.this.onError();
                    return true;
                }
            });
            try {
                mMediaPlayer.setDataSource(mUrl);
                mMediaPlayer.prepareAsync();
                setPlayState(STATE_PREPARING);
            } catch (Exception e) {
                onError();
            }
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            start();
        }
    }

    /**
     * Frees the player; the view can take a new URL afterwards.
     */
    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    /**
     * Stops in the error state; start() then does nothing until release().
     */
    public void onError() {
        releasePlayer();
        setPlayState(STATE_ERROR);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setPlayState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    public int getPlayState() {
        return mState;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
