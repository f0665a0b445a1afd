/*
 * Shows a SexPicker dialog seeded with a text default and forwards the selection to a caller's
 * listener. The constructor clears any fragment under the shared tag "fragDateTime" and stores the
 * listener and manager that show later uses.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SimpleSexPicker {

    private FragmentManager mFragmentManager;
    private SexPicker.OnDateTimeSetListener mOnDateTimeSetListener;

    private CharSequence mDialogTitle;

    private SimpleSexPicker(SexPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        final FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();

        // A null result means nothing is attached under the tag, and the transaction is then
        // committed with no operations.
        final Fragment mDateTimeDialogFrag = fragmentManager.findFragmentByTag("fragDateTime");
        if (mDateTimeDialogFrag != null) {
            mFragmentTransaction.remove(mDateTimeDialogFrag);
        }
        mFragmentTransaction.commit();
        this.mOnDateTimeSetListener = onDateTimeSetListener;
        this.mFragmentManager = fragmentManager;
    }

    public static SimpleSexPicker make(SexPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleSexPicker(onDateTimeSetListener, fragmentManager);
    }

    public void show(String def) {
        Bundle bundle = new Bundle();
        bundle.putString("extras:number_def", def);
        SexPicker mDateTimePicker = new SexPicker();
        // The listener is set on the new fragment before show, so it is in place by the time the
        // user confirms.
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.setArguments(bundle);
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }
}
