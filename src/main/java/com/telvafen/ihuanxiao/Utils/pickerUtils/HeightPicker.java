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
 * 身高选择 (50-250cm), 默认值取自参数 "extras:number_def"; 确定时回调所选身高.
 */
public class HeightPicker extends DialogFragment {
    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;
    private int value;
    private AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        value = getArguments().getInt("extras:number_def");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.weight_picker, null);
        NumberPicker mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        mNumPicker.setMinValue(50);
        mNumPicker.setMaxValue(250);
        mNumPicker.setValue(value);
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = newVal;
            }
        });
        ((TextView) mView.findViewById(R.id.textView1)).setText("身高(cm)");
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(value);
                }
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

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(int height);
    }
}
