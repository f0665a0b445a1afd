/*
 * Shows a date picker above a 24-hour time picker, both inside a scroll view and both preset from
 * a millisecond time, and on the positive button combines their fields into a new millisecond time
 * for the listener. The dialog is its own click handler; the negative button has no handler and
 * only closes the dialog.
 */
package com.telvafen.ihuanxiao.Utils.datedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期 + 时间选择框, 确定后回调所选时间 (毫秒).
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeSetListener onDateTimeSetListener;

    public DateTimePickerDialog(Context context, long date) {
        super(context);
        Calendar c = Calendar.getInstance();
        // Both pickers are seeded from this calendar, in the device's default time zone.
        c.setTimeInMillis(date);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        // Hiding the calendar view leaves the date as spinner fields only.
        datePicker.setCalendarViewShown(false);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        // The ScrollView keeps both pickers reachable on screens too short to show them together.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        setView(scrollView);

        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.onDateTimeSetListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the click does nothing beyond the dialog closing.
        if (which == BUTTON_POSITIVE && onDateTimeSetListener != null) {
            Calendar c = Calendar.getInstance();
            // Seconds and milliseconds are zeroed so the result lands on a whole minute, e.g. a
            // picked 9:30 gives a time ending in 09:30:00.000 whatever the seconds of the seed
            // time were.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
            c.set(Calendar.MILLISECOND, 0);
            onDateTimeSetListener.OnDateTimeSet(this, c.getTimeInMillis());
        }
    }

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, long date);
    }
}
