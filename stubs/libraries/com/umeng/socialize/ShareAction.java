package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stands in for UMeng's ShareAction (no share service here): share() logs what would be shared and
 * reports it shared to the listener.
 */
public class ShareAction {

    private UMWeb mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    /**
     * Ignores the activity, which UMeng's ShareAction shares from.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        Log.i("ShareAction", mPlatform + ": " + mMedia);
        mListener.onResult(mPlatform);
    }
}
