/*
 * Gives a touch-handling view access to the camera's characteristics, a crop-region setter and a
 * way to reissue the repeating request; the two camera calls can throw CameraAccessException.
 */
package com.dravetor.recite.camear2.callback;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;

/**
 * <p>Title: CameraViewTouchCallback.java</p>
 */
public interface CameraViewTouchCallback {
	CameraCharacteristics getCameraCharacteristics() throws CameraAccessException;

	void setRepeatingRequest() throws CameraAccessException;

	void setCropRegion(Rect rect);
}
