/*
 * Dialog fragment that shows a titled NumberPicker over a list of strings and, on confirm, reports
 * the title and chosen string to an OnDateTimeSetListener. newInstance stores the list source (an
 * array resource id or a string array), the title and the default index as arguments.
 * onCreateDialog reads them back and builds an AlertDialog whose view comes from
 * createDateTimeView. That method tracks the current string in haha as the wheel moves.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class TextPickerDialog extends DialogFragment {
    public interface OnDateTimeSetListener {
        void DateTimeSet(String title, String content);
    }

    private NumberPicker mNumPicker;
    private Context mContext;
    private OnDateTimeSetListener mOnDateTimeSetListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This context builds the AlertDialog, so it must be set before onCreateDialog, which the
        // fragment lifecycle ensures.
        mContext = activity;
    }

    android.app.AlertDialog mDialog;

    public static TextPickerDialog newInstance(int resources, String title, int def) {
        TextPickerDialog mPicker = new TextPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extras:data", resources);
        bundle.putString("extras:title", title);
        bundle.putInt("extras:number_def", def);
        mPicker.setArguments(bundle);
        return mPicker;
    }

    public static TextPickerDialog newInstance(String[] arr, String title, int def) {
        TextPickerDialog mPicker = new TextPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("extras:int_data", arr);
        bundle.putString("extras:title", title);
        bundle.putInt("extras:number_def", def);
        mPicker.setArguments(bundle);
        return mPicker;
    }

    /**
     * Currently chosen string: set to str[def] when the view is built, then updated on every wheel
     * change.
     */
    String haha = "";
    String str[] = null;
    String title = "角色";
    int def;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A resource id of 0 counts as absent, so the string-array argument is used instead.
            // If neither is present, str stays null and createDateTimeView fails at str.length.
            if (bundle.getInt("extras:data", 0) != 0) {
                str = getResources().getStringArray(bundle.getInt("extras:data"));
            } else if (bundle.getStringArray("extras:int_data") != null) {
                str = bundle.getStringArray("extras:int_data");
            }
            // A missing title argument yields null, replacing the default title; a missing default
            // index yields 0.
            title = bundle.getString("extras:title");
            def = bundle.getInt("extras:number_def");
        }

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(mContext);
        mDialog = mBuilder.create();
        mDialog.setView(createDateTimeView(mDialog.getLayoutInflater()));
        return mDialog;
    }

    /**
     * 创建文本选择器View
     */
    private View createDateTimeView(LayoutInflater layoutInflater) {
        View mView = layoutInflater.inflate(R.layout.weight_picker, null);
        TextView mTitle = (TextView) mView.findViewById(R.id.textView1);
        mTitle.setText(title);
        mNumPicker = (NumberPicker) mView.findViewById(R.id.date_picker);
        // Displayed values map wheel positions to strings, so the range runs from 0 to length-1;
        // for example, three entries give 0 to 2.
        mNumPicker.setDisplayedValues(str);
        mNumPicker.setMinValue(0);
        mNumPicker.setMaxValue(str.length - 1);
        mNumPicker.setValue(def);
        // def must be a valid index or this throws. Confirming without moving the wheel returns
        // this default entry.
        haha = str[def];
        mNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                haha = str[newVal];
            }
        });
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        mNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        TextView tvsure = (TextView) mView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tvsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, confirm only dismisses.
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(title, haha);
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


    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        mOnDateTimeSetListener = onDateTimeSetListener;
    }

}
