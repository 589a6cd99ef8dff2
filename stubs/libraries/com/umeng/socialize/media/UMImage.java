package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stands in for UMeng's UMImage: a thumbnail bitmap.
 */
public class UMImage {

    private Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap == null ? "no image" : bitmap.getWidth() + "x" + bitmap.getHeight() + " image";
    }
}
