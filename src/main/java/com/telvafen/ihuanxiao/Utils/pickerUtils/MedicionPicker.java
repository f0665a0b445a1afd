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

import java.util.Arrays;

/**
 * 每次服药数量选择 (1 到 20 粒). 点确定才把所选数量 (字符串) 交给监听.
 */
public class MedicionPicker extends DialogFragment {
    private static final String[] COUNTS = new String[20];

    static {
        for (int i = 0; i < COUNTS.length; i++) {
            COUNTS[i] = String.valueOf(i + 1);
        }
    }

    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;
    private String value;
    AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        value = getArguments().getString("extras:number_def");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.weight_picker, null);
        final NumberPicker mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        mNumPicker.setDisplayedValues(COUNTS);
        mNumPicker.setMinValue(0);
        mNumPicker.setMaxValue(COUNTS.length - 1);
        mNumPicker.setValue(Math.max(0, Arrays.asList(COUNTS).indexOf(value)));
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((TextView) mView.findViewById(R.id.textView1)).setText("数量(粒)");
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(COUNTS[mNumPicker.getValue()]);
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
        this.mOnDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        void DateTimeSet(String count);
    }
}
