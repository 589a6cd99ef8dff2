package com.dravetor.recite.widget;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.dravetor.recite.camear2.callback.CameraViewTouchCallback;

/**
 * The camera preview: kept at the camera's aspect ratio, filling the view, and zoomed by pinching
 * while not recording. The zoom level runs from 0 (1x) to 30, a sixth of a step per level.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * Level 30 is 1 + 30 / 6 = 7x, then capped by the camera's max digital zoom.
     */
    private static final int MAX_LEVEL = 30;
    private int ratioWidth;
    private int ratioHeight;
    /**
     * While this is true, every touch is consumed and the zoom stays as it is.
     */
    private boolean recording;
    private int zoomLevel;
    private float lastSpan;
    private CameraViewTouchCallback cameraViewTouchCallback;
    private ZoomCallback zoomCallback;

    public interface ZoomCallback {
        void zoom(int level);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the ratio counts, so 1920 by 1080 and 16 by 9 lay out alike.
     */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    /**
     * Set for each camera opened; a new camera starts unzoomed.
     */
    public void setCameraViewTouchCallback(CameraViewTouchCallback cameraViewTouchCallback) {
        this.cameraViewTouchCallback = cameraViewTouchCallback;
        // The level starts again at 0 and is reported, so the next pinch counts from 1x.
        zoomLevel = 0;
        if (zoomCallback != null) {
            zoomCallback.zoom(0);
        }
    }

    public void setZoomCallback(ZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Until a ratio is set, the view keeps the size the parent gave it.
        if (ratioWidth == 0 || ratioHeight == 0) {
            return;
        }
        // The side that falls short is stretched, so the picture covers the view and is cropped.
        if (width < height * ratioWidth / ratioHeight) {
            // A 1080 by 1920 view with a 3:4 ratio becomes 1440 by 1920, as 1080 is less than 1920
            // * 3 / 4. Multiplying before dividing keeps the integer result exact.
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        } else {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // true is returned even when the touch is ignored, so the view keeps getting the rest of
        // the gesture.
        if (recording || cameraViewTouchCallback == null || event.getPointerCount() != 2) {
            return true;
        }
        float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // The span at the moment the second finger lands is the starting point.
            lastSpan = span;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // One level for every 20 px the fingers move apart or together.
            int step = (int) ((span - lastSpan) / 20);
            // The cast cuts toward zero, so anything under 20 px waits until it adds up. Once a
            // step is taken, lastSpan moves by the whole distance. For example, 45 px gives 2
            // levels, and the remaining 5 px are lost.
            if (step != 0) {
                lastSpan = span;
                // Clamped to the range 0 to MAX_LEVEL.
                zoom(Math.max(0, Math.min(MAX_LEVEL, zoomLevel + step)));
            }
        }
        return true;
    }

    /**
     * Crops the sensor around its centre by 1 + level / 6, up to the camera's digital zoom.
     */
    private void zoom(int level) {
        try {
            CameraCharacteristics characteristics = cameraViewTouchCallback.getCameraCharacteristics();
            Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            Rect array = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            // Level 12 gives 3x. On a 4000 by 3000 array, that is a 1332 by 1000 crop around the
            // centre.
            float zoom = Math.min(maxZoom, 1 + level / 6f);
            int halfWidth = (int) (array.width() / zoom / 2);
            int halfHeight = (int) (array.height() / zoom / 2);
            cameraViewTouchCallback.setCropRegion(new Rect(array.centerX() - halfWidth, array.centerY() - halfHeight,
                    array.centerX() + halfWidth, array.centerY() + halfHeight));
            // The new crop region takes effect only once the repeating request is sent again.
            cameraViewTouchCallback.setRepeatingRequest();
            // The level is stored and reported only after the request goes out. A
            // CameraAccessException leaves the previous level.
            zoomLevel = level;
            if (zoomCallback != null) {
                zoomCallback.zoom(level);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
