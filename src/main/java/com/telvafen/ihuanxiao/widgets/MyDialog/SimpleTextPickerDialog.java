/*
 * Launcher for TextPickerDialog that holds one listener and FragmentManager and shows a new picker
 * under the tag "fragDateTime" on each show call. Creating it through make first removes any
 * fragment still registered under that tag.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SimpleTextPickerDialog {
    private TextPickerDialog.OnDateTimeSetListener mOnDateTimeSetListener;
    private FragmentManager mFragmentManager;
    private CharSequence mDialogTitle;

    /**
     * 内部 Ctor
     */
    private SimpleTextPickerDialog(TextPickerDialog.OnDateTimeSetListener onDateTimeSetListener,
                                   FragmentManager fragmentManager) {
        // The removal is committed asynchronously. It is queued ahead of any later show that
        // reuses the same tag.
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        Fragment mDateTimeDialogFrag = fragmentManager.findFragmentByTag(
                "fragDateTime");
        if (mDateTimeDialogFrag != null) {
            mFragmentTransaction.remove(mDateTimeDialogFrag);
        }
        mFragmentTransaction.commit();
        mOnDateTimeSetListener = onDateTimeSetListener;
        mFragmentManager = fragmentManager;
    }

    public static SimpleTextPickerDialog make(TextPickerDialog.OnDateTimeSetListener onDateTimeSetListener,
                                              FragmentManager fragmentManager) {
        return new SimpleTextPickerDialog(onDateTimeSetListener, fragmentManager);
    }

    public SimpleTextPickerDialog setArrayValue() {
        return this;
    }
    /**
     * 显示DialogFragment
     */
    public void show(int resources,String title,int def) {
        // This overload passes a string-array resource id; TextPickerDialog uses it as the list
        // source only when it is nonzero.
        TextPickerDialog mDateTimePicker = TextPickerDialog.newInstance(resources, title,def);
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }

    /**
     * 显示DialogFragment
     */
    public void show(String[] resources,String title,int def) {
        // def is the starting index and must lie inside the array.
        TextPickerDialog mDateTimePicker = TextPickerDialog.newInstance(resources, title,def);
        mDateTimePicker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        mDateTimePicker.show(mFragmentManager, "fragDateTime");
    }

}
