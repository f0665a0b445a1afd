/*
 * Gives NumberPickerDialog a 50 to 250 range and a label, and forwards the confirmed value, which
 * is the height itself because no display strings are set.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.widget.NumberPicker;

/**
 * 身高选择 (50-250cm), 默认值取自参数 "extras:number_def"; 确定时回调所选身高.
 */
public class HeightPicker extends NumberPickerDialog {
    private OnDateTimeSetListener mOnDateTimeSetListener;

    @Override
    void setUp(NumberPicker picker) {
        picker.setMinValue(50);
        picker.setMaxValue(250);
        // getArguments() must be non-null, and the default should lie between 50 and 250.
        picker.setValue(getArguments().getInt("extras:number_def"));
    }

    @Override
    String label() {
        return "身高(cm)";
    }

    @Override
    void onSure(int value) {
        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.DateTimeSet(value);
        }
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(int height);
    }
}
