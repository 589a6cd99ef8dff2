package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stands in for Matisse: opens the system's picker for one image and gives back the picked image
 * as a file in the app's cache. The picker's look (capture, count, orientation, scale, engine) is
 * taken as passed and left to the system.
 */
public class Matisse {

    private static Context sContext;
    private final Activity mActivity;
    private String mType;

    private Matisse(Activity activity) {
        mActivity = activity;
        sContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        // Only the first type in the set is used, where Matisse offers every type passed.
        mType = mimeTypes.iterator().next().getType();
        return this;
    }

    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the picked image into the cache and returns its path.
     */
    public static List<String> obtainPathResult(Intent data) {
        // Needs from() called first for the context; Matisse reads the paths from the result's
        // extras.
        Uri uri = data.getData();
        File file = new File(sContext.getCacheDir(), "picked_" + uri.toString().hashCode());
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("Matisse", "copy " + uri, e);
        }
        return Collections.singletonList(file.getAbsolutePath());
    }
}
