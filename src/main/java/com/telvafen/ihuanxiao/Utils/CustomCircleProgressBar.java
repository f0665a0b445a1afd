/*
 * Draws a grey full ring with a red arc over it whose sweep is progress/maxProgress of 360
 * degrees, starting at the top. setProgress either sets the value directly or runs a linear
 * ValueAnimator from the current value, redrawing on each frame; onDraw reads the shared progress
 * field, so whatever value was last written is what appears.
 */
package com.telvafen.ihuanxiao.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环进度条 (从顶部顺时针).
 */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    /**
     * Kept as float so animated in-between values draw smoothly.
     */
    private float progress = 0;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        super(context);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** 在 time 毫秒内走到 progress, time 为 0 时立即设定 */
    public void setProgress(int progress, int time) {
        // Cancelling first stops two animators from writing progress at once; the new run starts
        // from the value already reached.
        if (animator != null) {
            animator.cancel();
        }
        if (time <= 0) {
            this.progress = progress;
            invalidate();
            return;
        }
        // Starting from the current value animates only the gap, e.g. moving from 40 to 70 over
        // 300 ms covers just 30 units.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CustomCircleProgressBar.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 3 dp converted to pixels.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the centred square, e.g. a 200x100
        // view at density 2 gives stroke 6, size 100 and an oval from (53,3) to (147,97).
        oval.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF5A47"));
        // Progress is capped at max, and a zero or negative max draws no arc; e.g. 25 of 100
        // sweeps 90 degrees.
        float sweep = maxProgress <= 0 ? 0 : 360f * Math.min(progress, maxProgress) / maxProgress;
        // Canvas angle 0 points to 3 o'clock and grows clockwise, so -90 starts the arc at the
        // top.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
