/*
 * Two NumberPicker columns, hour 0–23 and minute 0–59, built with PickTimeView.addColumn and
 * backed by a Calendar. setTimeMillis loads the Calendar and sets both wheels. Each wheel change
 * writes hour and minute back and reports the Calendar's millisecond time. The date and seconds
 * come from the last setTimeMillis or from construction.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 时/分 滚轮. 选择变化时回调所选时间 (毫秒).
 */
public class hourNumberPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker hour, minute;
    private onSelectedChangeListener listener;

    public hourNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Both columns start at 0; show just after replaces them with the Calendar's current hour
        // and minute.
        hour = PickTimeView.addColumn(this, 0, 23, 0);
        minute = PickTimeView.addColumn(this, 0, 59, 0);
        show();
    }

    /**
     * @param type      2: 时/分 (唯一的类型)
     * @param isVisible 是否显示滚轮
     */
    public void setViewType(int type, boolean isVisible) {
        // Only visibility changes, and GONE also frees the view's space.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTimeMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        show();
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    private void show() {
        // NumberPicker.setValue does not call the value-change listener, so loading a time sends
        // no callback.
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Reads both wheels, not only the one that changed.
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        if (listener != null) {
            listener.onSelected(this, calendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(hourNumberPicker view, long timeMillis);
    }
}
