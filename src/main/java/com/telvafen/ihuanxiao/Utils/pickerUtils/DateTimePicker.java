/*
 * A DialogFragment whose dialog holds a date picker from the date_time_picker layout. The sure
 * view passes the chosen date to the listener and closes the dialog; the cancel view only closes
 * it. Its arguments must be set before it is shown, as SimpleDateTimePicker does.
 */
package com.telvafen.ihuanxiao.Utils.pickerUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;

import com.telvafen.ihuanxiao.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择, 初始日期取自参数 "extras:date" (毫秒); 确定时回调所选日期.
 */
public class DateTimePicker extends DialogFragment {
    private OnDateTimeSetListener mOnDateTimeSetListener;
    private Context mContext;
    private AlertDialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity kept here is what onCreateDialog builds the dialog with; the fragment
        // lifecycle attaches the fragment before creating its dialog.
        mContext = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        // getArguments() must be non-null; a missing key reads as 0, which seeds the picker at the
        // epoch.
        calendar.setTimeInMillis(getArguments().getLong("extras:date"));
        mDialog = new AlertDialog.Builder(mContext).create();
        View mView = mDialog.getLayoutInflater().inflate(R.layout.date_time_picker, null);
        final DatePicker mDatePicker = (DatePicker) mView.findViewById(R.id.date_picker);
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        mView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only year, month and day are replaced, so the hour, minute and seconds of the
                // starting time carry over, e.g. a start at 14:30 returns the picked day at 14:30.
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                if (mOnDateTimeSetListener != null) {
                    mOnDateTimeSetListener.DateTimeSet(calendar.getTime());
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
        void DateTimeSet(Date date);
    }
}
