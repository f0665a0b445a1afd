/*
 * Shows a MedicionPicker dialog seeded with a text default and passes the picked result to the
 * caller's listener. Construction removes any fragment still held under the shared "fragDateTime"
 * tag, so an earlier dialog of this family is dropped before show adds the new one.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SimpleMedicionCountPicker {

    private FragmentManager mFragmentManager;
    private MedicionPicker.OnDateTimeSetListener mOnDateTimeSetListener;

    private CharSequence mDialogTitle;

    /**
     * The constructor is private, so make is the only way in from outside; the listener and
     * manager are kept for show to use.
     */
    private SimpleMedicionCountPicker(MedicionPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        final FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();

        final Fragment mDateTimeDialogFrag = fragmentManager.findFragmentByTag("fragDateTime");
        if (mDateTimeDialogFrag != null) {
            mFragmentTransaction.remove(mDateTimeDialogFrag);
        }
        mFragmentTransaction.commit();
        this.mOnDateTimeSetListener = onDateTimeSetListener;
        this.mFragmentManager = fragmentManager;
    }

    public static SimpleMedicionCountPicker make(MedicionPicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleMedicionCountPicker(onDateTimeSetListener, fragmentManager);
    }

    public void show(String def) {
        Bundle bundle = new Bundle();
        // Unlike the height and weight pickers, the default goes in as a String under the same
        // key, so the dialog has to read it back as a String.
        bundle.putString("extras:number_def", def);
        MedicionPicker mDateTimePicker = new MedicionPicker();
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.setArguments(bundle);
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }

}
