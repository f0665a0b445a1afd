/*
 * Draws a filled circle centred in the view, light grey until setColor changes the paint.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 订单进度的圆点, 颜色由 setColor 设定.
 */
public class WaterDrop extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterDrop(Context context) {
        this(context, null);
    }

    public WaterDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFD0D4DB);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the smaller side, so a 40 × 20 view draws a circle of radius 10.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
