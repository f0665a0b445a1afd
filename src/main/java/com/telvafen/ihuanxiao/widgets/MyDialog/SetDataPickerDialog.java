/*
 * Single date-picker dialog that reports a yyyy-MM-dd string to an optional
 * PickerDataOnClickListener. The constructor defaults a blank date to today and builds the view.
 * onSelected keeps the wheel's latest value. On confirm, onClick falls back to the initial date,
 * applies the optional check against today, notifies the listener and dismisses.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.widgets.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SetDataPickerDialog extends Dialog implements PickTimeView.onSelectedChangeListener, View.OnClickListener {
    Activity context;
    String dataTime;
    String choiceTime;
    private Toast toast = null;
    SimpleDateFormat sdfDate;
    LinearLayout llPicker;
    PickerDataOnClickListener pickerDataOnClickListener;

    public SetDataPickerDialog(Activity context, String dateTime, boolean isVisible) {
        super(context, R.style.CommonDialog);
        this.context = context;
        // Blank input is replaced with today's date, so the wheel always has a value to parse.
        dataTime = dateTime;
        if (StringUtils.isEmpty(dateTime))
            dataTime = MaDateUtil.getCurrentDate("yyyy-MM-dd");
        this.dataTime = dataTime;
        this.isVisible = isVisible;

        initView();
    }

    boolean isVisible;


    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker_time, null);
        // onSelected formats with this, so it must exist before the selection listener is
        // attached.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        PickTimeView datePickerStart = (PickTimeView) view.findViewById(R.id.datePickerStart);
        TextView txv_sure = (TextView) view.findViewById(R.id.txv_sure);
        TextView txv_cancel = (TextView) view.findViewById(R.id.txv_cancel);
        txv_sure.setOnClickListener(this);
        txv_cancel.setOnClickListener(this);
        LinearLayout llPicker = (LinearLayout) view.findViewById(R.id.ll_picker);

        datePickerStart.setViewType(PickTimeView.TYPE_DATE, isVisible, true);
        try {
            // A date that fails to parse is only logged, leaving the wheel at its own default.
            datePickerStart.setTimeMillis(MaDateUtil.dateToStamp(dataTime, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerStart.setOnSelectedChangeListener(this);
        setContentView(view);
        // Applied after setContentView, pinning the picker row to 290dp wide.
        llPicker.setLayoutParams(new FrameLayout.LayoutParams(MaDensityUtils.dp2px(context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    // 时间选择器回调
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // DateFormat.format accepts a Number and treats the long as epoch milliseconds, turning
        // the selection into a yyyy-MM-dd string.
        choiceTime = sdfDate.format(timeMillis);
    }


    /**
     * Reuses one Toast and only replaces its text after the first call, so repeated warnings do
     * not stack.
     */
    public void showToast(int res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getString(res));
        }
        toast.show();
    }

    public void setPickerDataOnClickListener(PickerDataOnClickListener pickerDataOnClickListener) {
        this.pickerDataOnClickListener = pickerDataOnClickListener;
    }

    public interface PickerDataOnClickListener {
        void Onclick(String time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_cancel:
                dismiss();
                break;
            case R.id.txv_sure:
                if (StringUtils.isEmpty(choiceTime)) {
                    choiceTime = dataTime;
                }
                // Applies only when isVisible was set. If StringUtils.calDateDifferentDay reports
                // a positive difference between the choice and today, a warning is shown and the
                // dialog stays open without notifying the listener.
                if (isVisible && StringUtils.calDateDifferentDay(choiceTime, MaDateUtil.getCurrentDate("yyyy-MM-dd"))>0) {
                    showToast(R.string.can_not_select_befor);
                    return;
                }
                // Without a listener the choice is dropped when the dialog closes.
                if (pickerDataOnClickListener != null)
                    pickerDataOnClickListener.Onclick(choiceTime);
                dismiss();
                break;
        }
    }
}
