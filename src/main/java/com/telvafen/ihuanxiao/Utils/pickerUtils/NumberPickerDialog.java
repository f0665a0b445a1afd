/*
 * Template for single-wheel pickers: onCreateDialog builds the dialog from the weight_picker
 * layout, calls setUp and label to fill the wheel and the title, and on the sure view hands the
 * wheel's current value to onSure before closing. For wheels with displayed strings that value is
 * an index, which subclasses map back themselves. The abstract methods are package-private, so
 * subclasses must sit in this package.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

/**
 * 单个滚轮的选择对话框 (weight_picker 布局): 子类给出范围、默认值和标题; 点确定才把所选值交给子类.
 */
abstract class NumberPickerDialog extends DialogFragment {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog.
     */
    private Context mContext;

    /** 设定滚轮的范围 (及显示的文字) 和默认值, 默认值取自参数 "extras:number_def" */
    abstract void setUp(NumberPicker picker);

    abstract String label();

    abstract void onSure(int value);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.weight_picker, null);
        final NumberPicker mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        setUp(mNumPicker);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // value is changed by scrolling rather than by typing.
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((TextView) mView.findViewById(R.id.textView1)).setText(label());
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read and handed over before dismiss, while the picker is still
                // showing.
                onSure(mNumPicker.getValue());
                mDialog.dismiss();
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(mView);
        return mDialog;
    }
}
