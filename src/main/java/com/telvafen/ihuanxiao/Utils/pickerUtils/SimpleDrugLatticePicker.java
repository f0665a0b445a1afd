/*
 * Holds a listener and a FragmentManager and, on each show(def), builds a new DrugLatticePicker
 * with def as its starting count.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * Shows a DrugLatticePicker under DrugLatticePicker.TAG_FRAG_DATE_TIME, starting at the given count.
 */
public class SimpleDrugLatticePicker {
    private FragmentManager mFragmentManager;
    private DrugLatticePicker.OnDateTimeSetListener mOnDateTimeSetListener;

    private SimpleDrugLatticePicker(DrugLatticePicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        this.mOnDateTimeSetListener = onDateTimeSetListener;
        this.mFragmentManager = fragmentManager;
    }

    public static SimpleDrugLatticePicker make(DrugLatticePicker.OnDateTimeSetListener onDateTimeSetListener, FragmentManager fragmentManager) {
        return new SimpleDrugLatticePicker(onDateTimeSetListener, fragmentManager);
    }

    /**
     * def goes in as "extras:number_def", the key DrugLatticePicker.setUp reads, and should be
     * within that picker's 1..28 range.
     */
    public void show(int def) {
        Bundle bundle = new Bundle();
        bundle.putInt("extras:number_def", def);
        DrugLatticePicker picker = new DrugLatticePicker();
        // The listener is set on the fragment directly; only the default travels in the arguments
        // Bundle.
        picker.setOnDateTimeSetListener(mOnDateTimeSetListener);
        picker.setArguments(bundle);
        picker.show(mFragmentManager, DrugLatticePicker.TAG_FRAG_DATE_TIME);
    }
}
