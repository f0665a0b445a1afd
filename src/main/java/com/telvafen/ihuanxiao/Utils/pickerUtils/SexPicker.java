/*
 * Shows two displayed strings at indices 0 and 1 and converts between string and index, both for
 * the default and for the result.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.widget.NumberPicker;

/**
 * 性别选择 (男/女), 默认值取自参数 "extras:number_def"; 确定时回调所选性别.
 */
public class SexPicker extends NumberPickerDialog {
    private static final String[] SEX = {"男", "女"};
    private OnDateTimeSetListener mOnDateTimeSetListener;

    @Override
    void setUp(NumberPicker picker) {
        picker.setDisplayedValues(SEX);
        picker.setMinValue(0);
        picker.setMaxValue(SEX.length - 1);
        // Only the second entry selects index 1; a missing argument (null) or any other string
        // selects index 0.
        picker.setValue(SEX[1].equals(getArguments().getString("extras:number_def")) ? 1 : 0);
    }

    @Override
    String label() {
        return "性别";
    }

    @Override
    void onSure(int value) {
        if (mOnDateTimeSetListener != null) {
            // The index is mapped back to its string before the listener gets it.
            mOnDateTimeSetListener.DateTimeSet(SEX[value]);
        }
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(String sex);
    }
}
