/*
 * Carries a status string together with a VideoRes payload as one event-bus message. Both fields
 * can be replaced through setters after the event is built.
 */
package com.dravetor.recite.eventbus;

import com.dravetor.recite.bean.response.VideoRes;

public class VideoUpdateEvent {

    private String status;
    private VideoRes videoRes;

    public VideoRes getVideoRes() {
        return videoRes;
    }

    public void setVideoRes(VideoRes videoRes) {
        this.videoRes = videoRes;
    }

    /**
     * Both values are stored exactly as passed. Nothing is checked for null.
     */
    public VideoUpdateEvent(String status, VideoRes videoRes) {
        this.status = status;
        this.videoRes = videoRes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
