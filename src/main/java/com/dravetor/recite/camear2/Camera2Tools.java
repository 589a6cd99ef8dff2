/*
 * Runs one shared camera for recording: init binds a TextureView and the activity as callback and
 * picks a camera, the surface listener or resume opens it, and each open camera starts a preview
 * session. startRecord replaces that session with one that also feeds a MediaRecorder, and
 * stopRecord ends the recording and goes back to preview. Camera and session callbacks run on one
 * HandlerThread made in init and ended in stop. The fields camera, session, builder, recorder and
 * recording are read and written on both the caller's thread and that handler thread.
 */
package com.dravetor.recite.camear2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.dravetor.recite.camear2.callback.CameraResultCallback;
import com.dravetor.recite.camear2.callback.CameraViewTouchCallback;
import com.dravetor.recite.widget.AutoFitTextureView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 preview on an AutoFitTextureView and MediaRecorder recording into
 * Constants.SAVE_VIDEO_DIR. The camera opens once the view's surface is there and stays open until
 * stop(). A kept recording is reported through CameraResultCallback.getVideoData.
 */
public class Camera2Tools implements CameraViewTouchCallback {

    /**
     * Made on first use and never cleared, so one screen's state stays until stop or the next init
     * replaces it.
     */
    private static Camera2Tools instance;
    private AutoFitTextureView textureView;
    private CameraResultCallback callback;
    private CameraManager manager;
    private String cameraId;
    /**
     * Starts at the back lens and is toggled only by flip; stop does not reset it, so the next
     * init chooses the same side.
     */
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Degrees the sensor picture must turn to stand upright, read in chooseCamera and used as the
     * recording's orientation hint.
     */
    private int sensorOrientation;
    private Size videoSize;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private CaptureRequest.Builder builder;
    /**
     * Crop rectangle set through touch; kept so each new session, such as the one made for
     * recording, starts with the same crop, and set back to null when a camera is chosen.
     */
    private Rect cropRegion;
    private MediaRecorder recorder;
    private String videoPath;
    /**
     * True from prepare until stopRecord or closeCamera; the session callback starts the recorder
     * only while it is true.
     */
    private boolean recording;
    private HandlerThread thread;
    private Handler handler;

    public static Camera2Tools getInstance() {
        if (instance == null) {
            instance = new Camera2Tools();
        }
        return instance;
    }

    /**
     * activity must implement CameraResultCallback.
     */
    public void init(Activity activity, AutoFitTextureView textureView) throws CameraAccessException {
        this.textureView = textureView;
        // The cast throws ClassCastException for an activity that does not implement
        // CameraResultCallback.
        callback = (CameraResultCallback) activity;
        manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // The thread is made once and reused; stop sets it to null so the next init makes a fresh
        // one.
        if (thread == null) {
            thread = new HandlerThread("Camera2Tools");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A surface made again (back from the background) needs a new preview only.
                if (camera == null) {
                    // First surface: open the camera, and onOpened then starts the preview.
                    openCamera();
                } else {
                    startPreview();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the view release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // chooseCamera needs textureView set above, since it sets the touch callback and aspect
        // ratio on it.
        chooseCamera();
    }

    /**
     * Opens the camera if it is not open and the surface is there; otherwise the surface listener
     * opens it.
     */
    public void resume(Activity activity) {
        // When the surface is not ready yet, onSurfaceTextureAvailable opens the camera later, so
        // it is opened once, not twice.
        if (camera == null && textureView != null && textureView.isAvailable()) {
            openCamera();
        }
    }

    public void stop() {
        // Also releases any recorder, so a recording in progress ends without the callback being
        // told and without its file being deleted.
        closeCamera();
        if (thread != null) {
            // quitSafely lets messages already due, such as queued camera callbacks, run before
            // the looper ends.
            thread.quitSafely();
            thread = null;
        }
        textureView = null;
        callback = null;
    }

    public void flip() throws CameraAccessException {
        // Toggles the lens side, for example BACK becomes FRONT and FRONT becomes BACK.
        facing = facing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // The old camera closes before the other one is chosen and opened; chooseCamera also
        // clears the crop.
        closeCamera();
        chooseCamera();
        // Opened directly, because the surface listener does not fire again for a surface that is
        // already there.
        openCamera();
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        // Without an open camera there is nothing to record from.
        if (camera == null) {
            return;
        }
        try {
            new File(Constants.SAVE_VIDEO_DIR).mkdirs();
            // Named by the current time in milliseconds, so recordings started at least a
            // millisecond apart get different files.
            videoPath = Constants.SAVE_VIDEO_DIR + System.currentTimeMillis() + Constants.VIDEO_SUFFIX;
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: sources, then output format, then file, encoders,
            // rate and size, then prepare; calling a step out of order throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(videoPath);
            // 4000000 bits per second is 500000 bytes per second of video, so a minute takes about
            // 30 MB before audio.
            recorder.setVideoEncodingBitRate(4000000);
            recorder.setVideoFrameRate(30);
            // The size chosen in chooseCamera, also used for the preview buffer, so preview and
            // recording show the same frame.
            recorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The phone is held upright, so the picture turns by the sensor's angle.
            recorder.setOrientationHint(sensorOrientation);
            recorder.prepare();
            // Set before the session exists because onConfigured starts the recorder only while
            // this is true.
            recording = true;
            // The recorder is started later in onConfigured, once the new session can feed its
            // surface.
            startSession(CameraDevice.TEMPLATE_RECORD, recorder.getSurface());
        } catch (IOException | CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the file and reports it when success is true; deletes it otherwise. The preview runs
     * on either way.
     */
    public void stopRecord(boolean success) {
        // A second call, or a call while not recording, does nothing.
        if (!recording) {
            return;
        }
        // Cleared first, so a recording session still being configured will not start the
        // recorder.
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping before any frame was written leaves no usable file.
            success = false;
        }
        // Released whether or not stop worked.
        recorder.release();
        recorder = null;
        if (success) {
            // The kept file's path goes to the activity through its callback.
            callback.getVideoData(videoPath);
        } else {
            new File(videoPath).delete();
        }
        // A preview-only session replaces the recording one, whose recorder surface is now
        // released.
        startPreview();
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics() throws CameraAccessException {
        // Properties of the camera that chooseCamera picked last.
        return manager.getCameraCharacteristics(cameraId);
    }

    @Override
    public void setRepeatingRequest() throws CameraAccessException {
        // Before a session is configured there is nothing to repeat; a crop set now is applied
        // when the next session starts.
        if (session != null) {
            // Builds from the current builder, so a crop put there by setCropRegion takes effect
            // with this call.
            session.setRepeatingRequest(builder.build(), null, handler);
        }
    }

    @Override
    public void setCropRegion(Rect rect) {
        // Stored in the field as well, so later sessions start with the same crop.
        cropRegion = rect;
        if (builder != null) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    /**
     * Picks the camera facing the wanted way (else the first one) and the largest video size of
     * at most 1280 wide.
     */
    private void chooseCamera() throws CameraAccessException {
        String[] ids = manager.getCameraIdList();
        // Falls back to the first camera when none faces the wanted way; null only when the device
        // lists no camera.
        cameraId = ids.length > 0 ? ids[0] : null;
        for (String id : ids) {
            Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            // lensFacing is an Integer, checked for null first because comparing it with an int
            // unboxes it.
            if (lensFacing != null && lensFacing == facing) {
                cameraId = id;
                break;
            }
        }
        if (cameraId == null) {
            return;
        }
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
        // Read for the chosen camera only, so after flip the recording hint follows the new lens.
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Size[] sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                .getOutputSizes(MediaRecorder.class);
        // Starts from the first size and takes any size at most 1280 wide when the kept one is
        // wider than 1280 or has fewer pixels. From 1920x1080, 1280x720 and 640x480: 1280x720
        // replaces 1920x1080, which is too wide, and 640x480 has fewer pixels, so 1280x720 stays.
        // If every size is wider than 1280, the first one stays.
        videoSize = sizes[0];
        for (Size size : sizes) {
            if (size.getWidth() <= 1280 && (videoSize.getWidth() > 1280
                    || size.getWidth() * size.getHeight() > videoSize.getWidth() * videoSize.getHeight())) {
                videoSize = size;
            }
        }
        // A crop made for the other sensor would not fit this one, so the crop starts over.
        cropRegion = null;
        // Touches on the view now reach this object, which applies the crop they set.
        textureView.setCameraViewTouchCallback(this);
        // Sensor sizes are landscape; the view is upright.
        textureView.setAspectRatio(videoSize.getHeight(), videoSize.getWidth());
    }

    /**
     * The permission check is suppressed, so the camera permission has to be granted before init
     * or resume, or openCamera throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        // chooseCamera found no camera.
        if (cameraId == null) {
            return;
        }
        try {
            // The callbacks run on the handler thread, so camera is set there, not on the caller's
            // thread.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice cameraDevice) {
                    camera = cameraDevice;
                    // Starting the preview here means every open, first or after flip, shows a
                    // preview with no further call.
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice cameraDevice) {
                    // A lost or failing camera is closed and forgotten, so resume or the next
                    // surface opens it again.
                    cameraDevice.close();
                    camera = null;
                }

                @Override
                public void onError(CameraDevice cameraDevice, int error) {
                    cameraDevice.close();
                    camera = null;
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        try {
            startSession(CameraDevice.TEMPLATE_PREVIEW, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the running session by one drawing into the view and, when given, the recorder's
     * surface, which starts recording once the session is ready.
     */
    private void startSession(int template, final Surface recorderSurface) throws CameraAccessException {
        // Without an open camera or a ready surface there is no target; onOpened or the surface
        // listener calls again later.
        if (camera == null || textureView == null || !textureView.isAvailable()) {
            return;
        }
        // One session at a time: the old one closes before the new one is requested.
        closeSession();
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The buffer takes the video size so the preview shows the same picture as the recording.
        texture.setDefaultBufferSize(videoSize.getWidth(), videoSize.getHeight());
        Surface preview = new Surface(texture);
        builder = camera.createCaptureRequest(template);
        builder.addTarget(preview);
        // Every surface a request targets must be in the session's surface list, so the recorder
        // surface goes into both.
        List<Surface> surfaces = Arrays.asList(preview);
        if (recorderSurface != null) {
            builder.addTarget(recorderSurface);
            surfaces = Arrays.asList(preview, recorderSurface);
        }
        // The saved crop goes on the new builder, so it survives the switch to recording and back.
        if (cropRegion != null) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
        camera.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                // The session is stored only once ready, so setRepeatingRequest before this point
                // does nothing.
                session = cameraCaptureSession;
                try {
                    setRepeatingRequest();
                    // recording is checked again because stopRecord may have run while the session
                    // was being set up.
                    if (recorderSurface != null && recording) {
                        recorder.start();
                    }
                } catch (CameraAccessException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            }
        }, handler);
    }

    private void closeSession() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    private void closeCamera() {
        // The session closes before its camera.
        closeSession();
        if (camera != null) {
            camera.close();
            camera = null;
        }
        // A recorder from a recording is released and recording cleared, so a later stopRecord
        // does nothing.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
    }
}
