package com.dravetor.recite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring of 0 to 100 that can run to a value over a given time, telling the elapsed time
 * as it goes and when it got there. It runs on the clock, not as an animation, so the system's
 * animation scale cannot shorten it.
 */
public class CircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float from;
    private float to;
    private long startTime;
    private long duration;
    private Time time;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is capped at duration, so the last tick lands exactly on the target.
            long elapsed = Math.min(SystemClock.uptimeMillis() - startTime, duration);
            // Running from 0 to 100 over 10000 ms, the ring is at 25 after 2500 ms.
            progress = from + (to - from) * elapsed / duration;
            invalidate();
            if (time != null) {
                time.onTime(elapsed);
            }
            if (elapsed < duration) {
                // A tick every 50 ms, about 20 redraws and onTime calls a second.
                postDelayed(this, 50);
            } else if (time != null) {
                time.onFinish();
            }
        }
    };

    public interface Time {
        void onTime(long time);

        void onFinish();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Runs from the current value to progress over duration ms. onFinish comes only when it gets
     * there, not after cancel().
     */
    public void setProgress(int progress, long duration) {
        // The old run is cancelled first so two runs never share ticks. The new run starts from
        // wherever the old one had got to.
        cancel();
        from = this.progress;
        to = progress;
        this.duration = duration;
        startTime = SystemClock.uptimeMillis();
        post(tick);
    }

    public void cancel() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the ring is not clipped at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FFFF4D4D"));
        // -90 starts the arc at the top and it runs clockwise. At 50, it covers 180 degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
