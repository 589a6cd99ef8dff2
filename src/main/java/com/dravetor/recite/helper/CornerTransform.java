/*
 * Rounds a bitmap's corners for Glide. transform paints the whole image as a rounded rectangle,
 * then repaints chosen corners square from the same shader. The radius and the four flags form one
 * string key, which drives equals, hashCode and the disk-cache digest, so Glide caches each
 * combination as its own entry.
 */
package com.dravetor.recite.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation rounding a bitmap's corners by radius px, except the corners marked true
 * in setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Radius in pixels of the source bitmap; it sets both the corner curve and the side of each
     * square patch.
     */
    private float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's size, so the shader below maps each source pixel to the same
        // spot.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        // The excepted corners are painted over square.
        if (exceptLeftTop) {
            // Example: radius 20 on a 200x100 bitmap. This patch covers 0 to 20 both ways, and the
            // right-bottom one covers 180 to 200 across and 80 to 100 down.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    /**
     * Glide caches by this key, so it holds the radius and every flag.
     */
    private String key() {
        // Built on each call, so flags set after construction change the cache identity. Radius 20
        // with no flags gives the class name followed by 20.0falsefalsefalsefalse.
        return "com.dravetor.recite.helper.CornerTransform" + radius + exceptLeftTop + exceptRightTop
                + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }
}
