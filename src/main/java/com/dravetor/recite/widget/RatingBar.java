package com.dravetor.recite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score of 0 to 5 as five stars, filled in part for a fraction, e.g. 3.5 fills three and a
 * half stars. Display only.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    /**
     * Wrap content means stars of 16 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sixteen dp in pixels, e.g. 32 at density 2.0, which makes wrap content 160 x 32.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is square: the height or a fifth of the width, whichever is smaller.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        // A five-pointed star in a size x size cell, its points alternating between two radii.
        path.reset();
        for (int i = 0; i < 10; i++) {
            // Even steps are the outer points, odd steps the inner corners; ten steps of 36
            // degrees go once round.
            double r = (i % 2 == 0 ? 0.48 : 0.2) * size;
            // The -90 degree offset puts the first point straight up.
            double a = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (size / 2 + r * Math.cos(a));
            float y = (float) (size / 2 + r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            paint.setColor(Color.parseColor("#FFE0E0E0"));
            canvas.drawPath(path, paint);
            // Per star, clamped to 0..1, e.g. 3.5 gives 1, 1, 1, 0.5, 0; a score below 0 or above
            // 5 fills none or all.
            float fill = Math.max(0, Math.min(1, star - i));
            // The clip comes after the grey star so only the yellow one is cut; restore drops both
            // clip and shift.
            canvas.clipRect(0, 0, size * fill, size);
            paint.setColor(Color.parseColor("#FFFFBC00"));
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }
}
