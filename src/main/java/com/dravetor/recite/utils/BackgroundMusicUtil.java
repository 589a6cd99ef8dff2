/*
 * Wraps one Android MediaPlayer for background music loaded from a path, a raw resource id or a
 * file. Each playBackgroundMusic call stops and releases the previous player, builds a new one
 * with the stored left and right volume, attaches callbacks that forward to the optional
 * OnPlayListener, then prepares it. The path variant prepares asynchronously and leaves starting
 * to start(), while the resource and file variants prepare and start at once. mIsPaused tracks
 * pauses made through this class, and end() releases the player and restores the initial state.
 */
package com.dravetor.recite.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class BackgroundMusicUtil {
    private static final String TAG = "Bg_Music";
    /**
     * Volume kept across player replacements; each new player gets it on creation, and end()
     * resets it to 1.
     */
    private float mLeftVolume;
    private float mRightVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    private Context mContext;
    /**
     * Set only by pauseBackgroundMusic; starting, stopping, rewinding or seeking clears it.
     */
    private boolean mIsPaused;
    private OnPlayListener onPlayListener;

    public BackgroundMusicUtil(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Shared by the constructor and end(); onPlayListener is cleared here too, so a listener must
     * be set again after end().
     */
    private void initData() {
        mLeftVolume = 1;
        mRightVolume = 1;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        onPlayListener = null;
    }

    public void playBackgroundMusic(String pszFilePath, boolean bLoop) {
        // The old player is released before it is replaced; if creation below fails the field ends
        // up null, so later calls do nothing.
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            if (onPlayListener != null) {
                onPlayListener.onStop();
            }
        }

        mBackgroundMediaPlayer = createMediaplayerFromAssets(pszFilePath);
        // setListener does nothing when creation failed, so it can run before the null check
        // below.
        setListener();
        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {

            mBackgroundMediaPlayer.setLooping(bLoop);
            try {
                // Preparation finishes in the background and playback is not started here; the
                // caller waits for onPrepared on the listener and then calls start().
                mBackgroundMediaPlayer.prepareAsync();
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "playBackgroundMusic: error state");
            }
         }

    }

    public void start(){
        // Follows an asynchronous prepare from the path variant; does nothing when no player
        // exists.
        if(mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void playBackgroundMusic(int resId, boolean bLoop) {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            if (onPlayListener != null) {
                onPlayListener.onStop();
            }
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets(resId);
        setListener();
        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {

            // MediaPlayer.create returns an already prepared player; stop() moves it to the
            // Stopped state, from which the prepare() below is a legal transition before seeking
            // to the start.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(bLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }


    }

    public void playBackgroundMusic(File file, boolean bLoop) {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            if (onPlayListener != null) {
                onPlayListener.onStop();
            }
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets(file);
        setListener();
        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {

            // Same stop, prepare, seek and start sequence as the resource variant, applied to the
            // player built from the file URI.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(bLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    public int getCurrentTime() {
        // Position in milliseconds, or 0 when no player exists.
        return mBackgroundMediaPlayer != null ? mBackgroundMediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // The listener hears onStop before the player stops; the player is kept, so rewind or
            // seek can restart it by preparing again.
            if (onPlayListener != null) {
                onPlayListener.onStop();
            }
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }

    }

    public void pauseBackgroundMusic() {
        // Only a playing track is paused, so mIsPaused is never set for a stopped or unprepared
        // player.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public boolean resumeBackgroundMusic() {
        boolean ret = false;
        // Returns true only when a pause made by this class was undone; a stopped track is not
        // resumed here.
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
            ret = true;
        }
        return ret;
    }

    public void playSeekBackgroundMusic(int current){
        if (mBackgroundMediaPlayer != null) {
            // stop() followed by prepare() lets this run from the playing, paused or stopped
            // state; seekTo takes milliseconds, so current = 5000 restarts five seconds in.
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(current);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // Same restart sequence as playSeekBackgroundMusic with position 0.
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public boolean isBackgroundMusicPlaying() {
        boolean ret = false;
        if (mBackgroundMediaPlayer == null) {
            ret = false;
        } else {
            ret = mBackgroundMediaPlayer.isPlaying();
        }

        return ret;
    }

    public void end() {
        if (mBackgroundMediaPlayer != null) {
            // reset() comes before release(); the listener gets onStop and is then dropped, and
            // initData returns the volumes to 1 and clears the player field.
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            if (onPlayListener != null) {
                onPlayListener.onStop();
                onPlayListener = null;
            }
        }
        initData();
    }

    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            // Both channels always hold the same value, so the average is that value; without a
            // player 0 is reported even though the stored volume is kept.
            return ((mLeftVolume + mRightVolume) / 2);
        } else {
            return 0.0f;
        }
    }


    public void setBackgroundVolume(float volume) {
        // Stored even when no player exists, so the next created player picks it up.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }


    private MediaPlayer createMediaplayerFromAssets(File file) {
        MediaPlayer mediaPlayer = null;

        // A missing file yields null, which the caller logs.
        if (!file.exists()) {
            return mediaPlayer;
        }
        try {
            // MediaPlayer.create returns a prepared player, or null on failure; a null result
            // makes setVolume throw, and the catch turns that into a null return.
            mediaPlayer = MediaPlayer.create(mContext, Uri.fromFile(file));
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;

        if (path == null || path.equals("")) return mediaPlayer;

        // Unlike the other factories, this player only gets a data source and is not prepared,
        // which is why the path variant calls prepareAsync.
        MediaPlayer created = new MediaPlayer();
        try {
            created.setDataSource(path);
            created.setVolume(mLeftVolume, mRightVolume);
            mediaPlayer = created;
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
            // The half-built player is released so its native resources are not held once null is
            // returned.
            created.release();
        }
        return mediaPlayer;
    }

    private MediaPlayer createMediaplayerFromAssets(int resid) {
        MediaPlayer mediaPlayer = null;

        try {
            // Same null-on-failure handling as the file factory.
            mediaPlayer = MediaPlayer.create(mContext, resid);
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    private void setListener() {
        if (mBackgroundMediaPlayer != null) {
            // Each new player gets fresh callbacks that read onPlayListener when an event fires,
            // so a listener set later still takes effect for the current player.
            mBackgroundMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (onPlayListener != null) {
                        onPlayListener.onBufferingUpdate(mp, percent);
                    }
                }
            });
            mBackgroundMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (onPlayListener != null) {
                        onPlayListener.onCompletion(mp);
                    }
                }
            });
            mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (onPlayListener != null) {
                        onPlayListener.onPrepared(mp);
                    }
                }
            });
            mBackgroundMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (onPlayListener != null) {
                        onPlayListener.onError(mp, what, extra);
                    }
                    // Returning false tells MediaPlayer the error was not handled, so it then
                    // calls the completion callback as well.
                    return false;
                }
            });
        }
    }

    /**
     * Can be called before or after a play call, since the callbacks look the field up when they
     * fire.
     */
    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * onStop is raised by this class itself, on stop, replacement or end, not by MediaPlayer.
     */
    public interface OnPlayListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onCompletion(MediaPlayer mp);

        void onPrepared(MediaPlayer mp);

        void onError(MediaPlayer mp, int what, int extra);

        void onStop();

    }

    /**
     * Supplies empty defaults for four callbacks; onBufferingUpdate stays abstract, so subclasses
     * must implement it.
     */
    public static abstract class OnPlayListenerAdapter implements OnPlayListener {

        public void onCompletion(MediaPlayer mp) {
        }

        public void onError(MediaPlayer mp, int what, int extra) {
        }

        public void onPrepared(MediaPlayer mp) {
        }


        public void onStop() {
        }

    }
}
