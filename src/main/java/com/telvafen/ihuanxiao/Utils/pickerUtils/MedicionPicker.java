/*
 * Shows the strings "1" to "20" over picker indices 0 to 19, and maps between index and string
 * both when seeding the default and when reporting the choice.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * 每次服药数量选择 (1 到 20 粒). 点确定才把所选数量 (字符串) 交给监听.
 */
public class MedicionPicker extends NumberPickerDialog {
    private static final String[] COUNTS = new String[20];

    static {
        // Index i holds the string of i + 1, e.g. COUNTS[4] is "5".
        for (int i = 0; i < COUNTS.length; i++) {
            COUNTS[i] = String.valueOf(i + 1);
        }
    }

    private OnDateTimeSetListener mOnDateTimeSetListener;

    @Override
    void setUp(NumberPicker picker) {
        picker.setDisplayedValues(COUNTS);
        picker.setMinValue(0);
        picker.setMaxValue(COUNTS.length - 1);
        // The default string is looked up by value: "5" selects index 4, while null or any string
        // not in the list gives -1, which Math.max turns into index 0, shown as "1".
        picker.setValue(Math.max(0, Arrays.asList(COUNTS).indexOf(getArguments().getString("extras:number_def"))));
    }

    @Override
    String label() {
        return "数量(粒)";
    }

    @Override
    void onSure(int value) {
        if (mOnDateTimeSetListener != null) {
            // value is an index here, so it is mapped back to the displayed string.
            mOnDateTimeSetListener.DateTimeSet(COUNTS[value]);
        }
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(String count);
    }
}
