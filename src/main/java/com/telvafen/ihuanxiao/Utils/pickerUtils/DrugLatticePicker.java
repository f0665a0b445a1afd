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
 * 药盒装药格子数选择 (1 到 28 格). 点确定才把所选格数交给监听.
 */
public class DrugLatticePicker extends DialogFragment {
    public static final String TAG_FRAG_DATE_TIME = "fragDateTime";

    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;
    private int def = 28;
    AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        def = getArguments().getInt("extras:number_def");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.weight_picker, null);
        final NumberPicker mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        mNumPicker.setMinValue(1);
        mNumPicker.setMaxValue(28);
        mNumPicker.setValue(def);
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((TextView) mView.findViewById(R.id.textView1)).setText("装药格子数");
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(mNumPicker.getValue());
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
        void DateTimeSet(int count);
    }
}
