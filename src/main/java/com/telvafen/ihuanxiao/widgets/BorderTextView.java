/*
 * TextView that draws a rectangular outline around itself after its text. The outline uses the
 * current text color and is 1dp wide, and the constructor sets 10dp padding on the sides and 5dp
 * on top and bottom.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带边框的 TextView, 边框颜色跟随文字颜色.
 */
public class BorderTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p / 2, p, p / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getCurrentTextColor());
        // The rectangle is inset by half the stroke width, because a stroke is centered on its
        // path; this keeps the whole line inside the view.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
