/*
 * A drawn on/off toggle: a rounded track plus a white knob whose colour and side follow the
 * checked flag. Each finger lift runs performClick, which flips the flag itself unless
 * setClick(true) was called. In that case only the click listener runs and the caller must call
 * setChecked.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮. setClick(true) 时点击只交给点击监听, 由调用方在确认后 setChecked; 否则点击直接切换.
 */
public class SwitchButton extends View {
    private boolean checked;
    /**
     * When true, a click leaves checked unchanged.
     */
    private boolean click;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returns true for every event, including ACTION_DOWN, so this view keeps receiving the
        // gesture up to ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        if (!click) {
            setChecked(!checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Default size is 50 × 30 dp, for example 150 × 90 px at density 3, then adjusted by
        // resolveSize to the parent's specs.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFFFF5A47 : 0xFFDDDDDD);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // Knob radius is half the height minus 2 px. Its centre sits h/2 from the left edge when
        // off and h/2 from the right edge when on.
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
