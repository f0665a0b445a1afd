/*
 * Supplies the range, default and label that NumberPickerDialog needs, and forwards the confirmed
 * slot count unchanged, because this wheel shows plain numbers.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.widget.NumberPicker;

/**
 * 药盒装药格子数选择 (1 到 28 格). 点确定才把所选格数交给监听.
 */
public class DrugLatticePicker extends NumberPickerDialog {
    /**
     * The same text as the tag SimpleDateTimePicker uses, so both pickers are added to the
     * FragmentManager under one tag.
     */
    public static final String TAG_FRAG_DATE_TIME = "fragDateTime";

    private OnDateTimeSetListener mOnDateTimeSetListener;

    @Override
    void setUp(NumberPicker picker) {
        picker.setMinValue(1);
        picker.setMaxValue(28);
        // The "extras:number_def" argument is expected to lie within 1..28.
        picker.setValue(getArguments().getInt("extras:number_def"));
    }

    @Override
    String label() {
        return "装药格子数";
    }

    @Override
    void onSure(int value) {
        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.DateTimeSet(value);
        }
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(int count);
    }
}
