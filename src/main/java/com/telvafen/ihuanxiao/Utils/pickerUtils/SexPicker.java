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
 * 性别选择 (男/女), 默认值取自参数 "extras:number_def"; 确定时回调所选性别.
 */
public class SexPicker extends DialogFragment {
    private static final String[] SEX = {"男", "女"};
    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;
    private int index;
    private AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        index = SEX[1].equals(getArguments().getString("extras:number_def")) ? 1 : 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.weight_picker, null);
        NumberPicker mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        mNumPicker.setDisplayedValues(SEX);
        mNumPicker.setMinValue(0);
        mNumPicker.setMaxValue(SEX.length - 1);
        mNumPicker.setValue(index);
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                index = newVal;
            }
        });
        ((TextView) mView.findViewById(R.id.textView1)).setText("性别");
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(SEX[index]);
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
        void DateTimeSet(String sex);
    }
}
