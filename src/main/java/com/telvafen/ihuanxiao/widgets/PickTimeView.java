/*
 * Shows a row of NumberPicker wheels, either year/month/day or hour/minute, backed by one Calendar
 * that holds the selected instant. setViewType and setTimeMillis change the mode or the Calendar
 * and then rebuild every column from it. Each wheel reports to onValueChange, which writes all
 * wheel values back into the Calendar and hands its millisecond time to the listener.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 滚轮时间选择: 类型1 为 年/月/日, 类型2 为 时/分. 选择变化时回调所选时间 (毫秒).
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;

    /**
     * Holds the selection. build reads the wheels' starting values from it and onValueChange
     * writes them back. Fields without a wheel, such as seconds, or the date in time mode, keep
     * what setTimeMillis put there.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int viewType = TYPE_DATE;
    private NumberPicker first, second, third;
    private onSelectedChangeListener listener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        build();
    }

    /**
     * @param type      TYPE_DATE 或 TYPE_TIME
     * @param isVisible 所在对话框是否需要提交 (由对话框处理)
     * @param isLeft    是否左侧 (起始) 控件 (由对话框处理)
     */
    public void setViewType(int type, boolean isVisible, boolean isLeft) {
        viewType = type;
        build();
    }

    public void setTimeMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        build();
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    private void build() {
        // Each rebuild drops the old columns, so first, second and third are reassigned on every
        // call.
        removeAllViews();
        if (viewType == TYPE_TIME) {
            first = addColumn(this, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
            second = addColumn(this, 0, 59, calendar.get(Calendar.MINUTE));
            // Time mode has no day column, and onValueChange does not touch third in this mode.
            third = null;
        } else {
            first = addColumn(this, 1900, 2100, calendar.get(Calendar.YEAR));
            second = addColumn(this, 1, 12, calendar.get(Calendar.MONTH) + 1);
            // The day range is the real length of the Calendar's current month, for example 28 or
            // 29 for February depending on the year.
            third = addColumn(this, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** 在 row 末尾加一列两位数显示的滚轮, 由 row 接收选择变化 (hourNumberPicker 共用). */
    static <T extends LinearLayout & NumberPicker.OnValueChangeListener> NumberPicker addColumn(T row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads single digits, so 5 shows as "05". Values of 10 or more, such as years,
                // show unchanged.
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        // Keeps the picker's inner text field from taking focus, so values change only by
        // scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(row);
        // Width 0 with weight 1 splits the row's width equally among the columns.
        row.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (viewType == TYPE_TIME) {
            calendar.set(Calendar.HOUR_OF_DAY, first.getValue());
            calendar.set(Calendar.MINUTE, second.getValue());
        } else {
            // Day is set to 1 before year and month change, so the lenient Calendar cannot roll an
            // overlong day into the next month. Without it, moving from 31 March to April would
            // give 1 May.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, first.getValue());
            calendar.set(Calendar.MONTH, second.getValue() - 1);
            // Length of the newly picked month, for example 29 for February 2024 and 28 for
            // February 2023.
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            third.setMaxValue(maxDay);
            // Clamps the chosen day to the new month's length, so day 31 becomes 30 after
            // switching to June.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(third.getValue(), maxDay));
        }
        if (listener != null) {
            listener.onSelected(this, calendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
