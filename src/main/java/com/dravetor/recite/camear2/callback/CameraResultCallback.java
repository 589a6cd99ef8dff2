/*
 * Receives camera output: a media path with a type code, raw NV21 frame bytes with their size and
 * a cache directory, or a video path.
 */
package com.dravetor.recite.camear2.callback;

/**
 * <p>Title: CameraResultCallback.java</p>
 */
public interface CameraResultCallback {
	void getMediaData(int type, String path);

	void getNv21Data(byte[] nv21, String cacheDir, int width, int height);

	void getVideoData(String path);
}
