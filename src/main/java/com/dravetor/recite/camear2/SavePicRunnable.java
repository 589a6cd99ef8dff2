/*
 * Writes the bytes of a captured camera image to a file on whichever thread runs it, then reports
 * the file's path and a caller-chosen type value through a callback. The image is closed on every
 * path through the write, so the camera frame is released whether the write works or fails.
 */
package com.dravetor.recite.camear2;

import android.media.Image;

import com.dravetor.recite.camear2.callback.CameraResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SavePicRunnable implements Runnable {
    private final Image mImage;
    private final File mFile;
    private CameraResultCallback cameraResultCallback;
    private int type;

    public SavePicRunnable(Image image,File file,int type,CameraResultCallback callback){
        mImage = image;
        mFile = file;
        cameraResultCallback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        // Copies the first plane's remaining bytes into an array before the image is closed,
        // because the plane's buffer cannot be read once the image is closed.
        ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        boolean saved = false;
        try{
            // Creates or truncates the target file; if its parent directory does not exist, this
            // throws an IOException, which is caught below, so the callback is skipped.
            output = new FileOutputStream(mFile);
            output.write(bytes);
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mImage.close();
            if(null != output){
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Called only when the write worked, so the callback never receives the path of a file
            // that is missing or incomplete.
            if (saved) {
                // The callback must be non-null for a successful write; type is passed through
                // unchanged so the receiver can tell results apart.
                cameraResultCallback.getMediaData(type,mFile.getAbsolutePath());
            }
        }
    }

}
