/*
 * Shows a height picker dialog seeded with an integer default and hands the chosen value to a
 * caller's listener. The constructor clears any fragment left under the shared dialog tag before
 * show adds a new HeightPicker under that same tag.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SimpleHeightPicker {

    private FragmentManager mFragmentManager;
    private HeightPicker.OnDateTimeSetListener mOnDateTimeSetListener;

    private CharSequence mDialogTitle;

    private SimpleHeightPicker(HeightPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        final FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();

        // The tag "fragDateTime" is shared with the count, sex and weight pickers, so making any
        // of them removes whichever of these dialogs is still attached.
        final Fragment mDateTimeDialogFrag = fragmentManager.findFragmentByTag("fragDateTime");
        if (mDateTimeDialogFrag != null) {
            mFragmentTransaction.remove(mDateTimeDialogFrag);
        }
        mFragmentTransaction.commit();
        this.mOnDateTimeSetListener = onDateTimeSetListener;
        this.mFragmentManager = fragmentManager;
    }

    public static SimpleHeightPicker make(HeightPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleHeightPicker(onDateTimeSetListener, fragmentManager);
    }

    public void show(int def) {
        Bundle bundle = new Bundle();
        // Stored as an int, so the dialog has to read this key back as an int.
        bundle.putInt("extras:number_def", def);
        HeightPicker mDateTimePicker = new HeightPicker();
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.setArguments(bundle);
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }
}
