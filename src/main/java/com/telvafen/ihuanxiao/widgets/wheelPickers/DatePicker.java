/*
 * Three NumberPicker columns for year 1970–2100, month 1–12 and day, starting at today's date.
 * Changing the year or month recomputes the day column's maximum for that month. setDate sets year
 * and month first so the day range is correct before the day is set, and the getters read the
 * wheels directly.
 */
package com.telvafen.ihuanxiao.widgets.wheelPickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年 / 月 / 日 三列滚轮的日期选择 (月份从1开始).
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Today's date; the day column starts with the current month's length.
        Calendar c = Calendar.getInstance();
        yearPicker = addColumn(1970, 2100, c.get(Calendar.YEAR));
        monthPicker = addColumn(1, 12, c.get(Calendar.MONTH) + 1);
        dayPicker = addColumn(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addColumn(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Keeps the picker's inner text field from taking focus, so values change only by
        // scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A day change does not alter the month's length, so only year or month changes call
        // updateDays.
        if (picker != dayPicker) {
            updateDays();
        }
    }

    /** 当月天数随年月变化 */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Day 1 is valid in every month, so getActualMaximum gives the picked month's length, for
        // example 29 for 2024 and month 2.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum below the current day moves the day wheel down, so 31 becomes 30
        // when April is picked.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int day) {
        yearPicker.setValue(year);
        // Month is 1-based here, unlike Calendar.MONTH.
        monthPicker.setValue(month);
        updateDays();
        // Set after updateDays, so for example day 29 with February 2024 already lies within the
        // day range.
        dayPicker.setValue(day);
    }

    /** smoothScroll: 滚轮是否滚动到新值 (无动画时直接跳到) */
    public void setDate(int year, int month, int day, boolean smoothScroll) {
        setDate(year, month, day);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
