/*
 * Shows the WeightPicker dialog with an integer default and delivers the confirmed weight to a
 * caller's listener. Construction removes any fragment under WeightPicker.TAG_FRAG_DATE_TIME, the
 * same "fragDateTime" tag the other pickers use, before show adds the new dialog under it.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SimpleWeightPicker {

    private FragmentManager mFragmentManager;
    private WeightPicker.OnDateTimeSetListener mOnDateTimeSetListener;

    private CharSequence mDialogTitle;

    private SimpleWeightPicker(WeightPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        final FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();

        final Fragment mDateTimeDialogFrag = fragmentManager.findFragmentByTag(WeightPicker.TAG_FRAG_DATE_TIME);
        if (mDateTimeDialogFrag != null) {
            mFragmentTransaction.remove(mDateTimeDialogFrag);
        }
        mFragmentTransaction.commit();
        this.mOnDateTimeSetListener = onDateTimeSetListener;
        this.mFragmentManager = fragmentManager;
    }

    public static SimpleWeightPicker make(WeightPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleWeightPicker(onDateTimeSetListener, fragmentManager);
    }

    public void show(int def) {
        Bundle bundle = new Bundle();
        // WeightPicker.onAttach reads this key back and casts it to int, so it must be present and
        // stored as an int. The value is also what gets reported if the user confirms without
        // scrolling.
        bundle.putInt("extras:number_def", def);
        WeightPicker mDateTimePicker = new WeightPicker();
        // Set before show, since WeightPicker calls the listener only if it is non-null when the
        // confirm view is tapped.
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.setArguments(bundle);
        mDateTimePicker.show(mFragmentManager, WeightPicker.TAG_FRAG_DATE_TIME);
    }
}
