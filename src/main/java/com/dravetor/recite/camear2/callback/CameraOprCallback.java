/*
 * Declares the camera actions: capture a picture at a width, start recording, and stop recording
 * with a success flag.
 */
package com.dravetor.recite.camear2.callback;

/**
 * <p>Title: CameraOprCallback.java</p>
 */
public interface CameraOprCallback {
    void capturePic(int width);
    void recordVideo();
    void stopRecord(boolean issuccess);
}
