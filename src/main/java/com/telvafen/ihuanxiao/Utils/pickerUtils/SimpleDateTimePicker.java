/*
 * Builder-style wrapper that keeps a start date, a listener and a FragmentManager, and on show()
 * packs the date into a fresh DateTimePicker's arguments.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Shows a DateTimePicker dialog under the shared tag "fragDateTime", starting at the given date.
 */
public class SimpleDateTimePicker {
    private final Date mDate;
    private final DateTimePicker.OnDateTimeSetListener mOnDateTimeSetListener;
    private final FragmentManager mFragmentManager;

    private SimpleDateTimePicker(Date date, DateTimePicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        mDate = date;
        mOnDateTimeSetListener = onDateTimeSetListener;
        mFragmentManager = fragmentManager;
    }

    /**
     * date must be non-null, since show() reads its time.
     */
    public static SimpleDateTimePicker make(Date date, DateTimePicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleDateTimePicker(date, onDateTimeSetListener, fragmentManager);
    }

    public void show() {
        Bundle bundle = new Bundle();
        // The date travels as milliseconds under the key DateTimePicker reads.
        bundle.putLong("extras:date", mDate.getTime());
        DateTimePicker mDateTimePicker = new DateTimePicker();
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.setArguments(bundle);
        // Every show() creates and adds a new fragment; the listener is set on it directly rather
        // than passed through the Bundle.
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }
}
