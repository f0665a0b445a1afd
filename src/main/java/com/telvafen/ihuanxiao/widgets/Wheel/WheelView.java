/*
 * A vertical picker drawn on a canvas: the current adapter item sits in the middle band between
 * two lines, with neighbours above and below. Dragging builds up a pixel offset, and each whole
 * item height moves currentItem by one through setCurrentItem, which clamps and notifies change
 * listeners. Releasing snaps by at most one more step and resets the offset. Scroll listeners hear
 * a start on finger down and a finish on up or cancel.
 */
package com.telvafen.ihuanxiao.widgets.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 显示 adapter 的若干项, 拖动切换当前项, 松手后停在最近一项.
 */
public class WheelView extends View {
    /**
     * Rows in view; the view's height divided by this gives one row's height.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private WheelAdapter adapter;
    private int currentItem = 0;
    /**
     * Drag distance in pixels not yet turned into whole steps. It is positive when dragged down
     * and stays under one row height after each move.
     */
    private float scrollOffset = 0;
    private float lastY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one, the call does nothing.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps the index, so 12 with 10 items becomes 9. Listeners hear only real changes.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        // The height is 0 before the first layout, so a 40 dp row is used instead.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 5 rows × 40 dp, for example 600 px at density 3.
        int height = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float h = itemHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(h * 0.45f);
        // The drag offset shifts all rows together.
        float centerY = getHeight() / 2f + scrollOffset;
        // i runs from -3 to 3: two rows on each side of the current one, plus one more on each
        // side that can slide in while dragging.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            // Indices outside the adapter and null items are skipped.
            String text = index >= 0 && index < adapter.getItemsCount() ? adapter.getItem(index) : null;
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the text vertically on the row's
            // middle.
            float y = centerY + i * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, getHeight() / 2f - h / 2, getWidth(), getHeight() / 2f - h / 2, paint);
        canvas.drawLine(0, getHeight() / 2f + h / 2, getWidth(), getHeight() / 2f + h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows dragged, truncated toward zero. With 40 px rows, an offset of 130
                // gives 3 steps and leaves 10.
                int steps = (int) (scrollOffset / itemHeight());
                if (steps != 0) {
                    scrollOffset -= steps * itemHeight();
                    // Dragging down, a positive offset, moves to earlier items. At either end,
                    // setCurrentItem clamps the index, but the offset has already been reduced.
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps one more item when the leftover passes half a row. With 40 px rows, -25
                // moves to the next item and 15 stays put.
                if (Math.abs(scrollOffset) > itemHeight() / 2) {
                    setCurrentItem(currentItem - (int) Math.signum(scrollOffset));
                }
                scrollOffset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                break;
        }
        return true;
    }
}
