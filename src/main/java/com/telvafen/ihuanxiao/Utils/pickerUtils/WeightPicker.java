/*
 * A dialog fragment that lets the user pick a whole weight from 30 to 300 and reports it through a
 * listener on confirm. onAttach loads the default from the arguments into both def and haha, and
 * onCreateDialog builds an AlertDialog around a NumberPicker that updates haha as it scrolls. The
 * confirm view passes haha to the listener, if one is set, and closes the dialog, while the cancel
 * view only closes it.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class WeightPicker extends DialogFragment {
    public static final String TAG_FRAG_DATE_TIME = "fragDateTime";

    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;

    private NumberPicker mNumPicker;

    /**
     * haha holds the value reported on confirm and def is the starting position. Both begin at 50
     * but are overwritten in onAttach.
     */
    int haha = 50;
    int def = 50;

    AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        // The arguments must carry an int under this key, which SimpleWeightPicker.show supplies.
        def = (int) getArguments().get("extras:number_def");
        haha = def;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mDialog = mBuilder.create();
        mDialog.setView(createDateTimeView(mDialog.getLayoutInflater()));
        return mDialog;
    }

    private View createDateTimeView(LayoutInflater layoutInflater) {
        View mView = layoutInflater.inflate(R.layout.weight_picker, null);
        mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        // haha is replaced only by onValueChange, so confirming without scrolling reports def
        // exactly as it was passed in.
        mNumPicker.setMinValue(30);
        mNumPicker.setMaxValue(300);
        mNumPicker.setValue(def);

        mNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                haha = newVal;
            }
        });

        // Blocks focus on the picker's inner text field, so the value changes only by scrolling,
        // not by typing.
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        TextView tvsure = (TextView) mView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);

        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateTimeSetListener != null) {
                    // Without a listener, the tap just closes the dialog.
                    mOnDateTimeSetListener.DateTimeSet(haha);
                }
                mDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        return mView;
    }


    /**
     * 设置监听接口
     *
     * @param onDateTimeSetListener
     */
    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.mOnDateTimeSetListener = onDateTimeSetListener;
    }

    /**
     * Interface 接口
     */
    public interface OnDateTimeSetListener {
        void DateTimeSet(
                int index
        );
    }
}
