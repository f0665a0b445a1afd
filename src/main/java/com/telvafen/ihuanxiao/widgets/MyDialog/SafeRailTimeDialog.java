/*
 * Shows a start/end time pair in a dialog of two PickTimeView wheels. On confirm it writes the
 * chosen HH:mm strings into two caller-supplied TextViews and passes them to the hosting
 * SafeRailActivity. initView seeds both wheels, routes their selections to onSelected and binds
 * the confirm and cancel clicks to onClick. onSelected keeps each wheel's latest value, and
 * onClick falls back to the initial value for any wheel never moved.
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

import butterknife.ButterKnife;

import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.saferail.SafeRailActivity;
import com.telvafen.ihuanxiao.widgets.PickTimeView;

import java.text.ParseException;

public class SafeRailTimeDialog extends Dialog implements PickTimeView.onSelectedChangeListener {

    Activity activity;
    TextView tvStartTime;
    TextView tvEndTime;
    private Toast toast = null;
    /**
     * Initial HH:mm values; they are also the fallback for the choice fields when the user
     * confirms without moving a wheel.
     */
    String dataTimeStart;
    String choiceStartTime;
    String dataTimeEnd;
    String choiceEndTime;
    boolean isVisible;

    /**
     * Blank start or end times become the current HH:mm, so both wheels always get a value to
     * parse.
     */
    public SafeRailTimeDialog(Activity context, String DataTimeStart, String dataTimeEnd, boolean isVisible, TextView StartTime, TextView EndTime) {
        super(context, R.style.CommonDialog);
        activity = context;
        if (StringUtils.isEmpty(DataTimeStart))
            DataTimeStart = MaDateUtil.getCurrentDate("HH:mm");
        if (StringUtils.isEmpty(dataTimeEnd))
            dataTimeEnd = MaDateUtil.getCurrentDate("HH:mm");
        this.dataTimeStart = DataTimeStart;
        this.dataTimeEnd = dataTimeEnd;
        this.isVisible = isVisible;
        this.tvStartTime = StartTime;
        this.tvEndTime = EndTime;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rail_time
                , null);
        PickTimeView datePickerStart  = (PickTimeView)view.findViewById(R.id.datePickerStart);
        PickTimeView datePickerEnd  = (PickTimeView)view.findViewById(R.id.datePickerEnd);
        LinearLayout llPicker = (LinearLayout) view.findViewById(R.id.ll_picker);

        datePickerStart.setViewType(PickTimeView.TYPE_TIME, isVisible,true);
        datePickerEnd.setViewType(PickTimeView.TYPE_TIME, isVisible,true);
        try {
            // The wheels take a full timestamp, so the HH:mm text is prefixed with a fixed day and
            // only hour and minute matter; for example "08:30" is parsed as "2018-01-01 08:30". A
            // parse failure is only logged, leaving that wheel at its own default.
            datePickerStart.setTimeMillis(MaDateUtil.dateToStamp("2018-01-01 "+dataTimeStart, "yyyy-MM-dd HH:mm"));
            datePickerEnd.setTimeMillis(MaDateUtil.dateToStamp("2018-01-01 "+dataTimeEnd, "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerStart.setOnSelectedChangeListener(this);
        datePickerEnd.setOnSelectedChangeListener(this);

        // Binds txv_sure and txv_cancel clicks to onClick through SafeRailTimeDialog_ViewBinding.
        // It runs on the inflated view because the dialog has no content yet.
        ButterKnife.bind(this, view);
        setContentView(view);
        // Applied after setContentView, fixing the picker row at 330dp wide while its height
        // follows its content.
        llPicker.setLayoutParams(new FrameLayout.LayoutParams(MaDensityUtils.dp2px(activity, 330f), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_cancel:
                dismiss();
                break;
            case R.id.txv_sure:
                if (StringUtils.isEmpty(choiceStartTime)) {
                    choiceStartTime = dataTimeStart;
                }
                if (StringUtils.isEmpty(choiceEndTime)) {
                    choiceEndTime = dataTimeEnd;
                }
                tvStartTime.setText(choiceStartTime);
                tvEndTime.setText(choiceEndTime);
                ((SafeRailActivity) activity).setSafeRailTime(choiceStartTime,choiceEndTime);
                dismiss();
                break;
        }
    }

    // 时间选择器回调
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Both wheels share this listener, so the view id decides which choice field receives the
        // formatted HH:mm.
        switch (view.getId()) {
            case R.id.datePickerStart:
                choiceStartTime = MaDateUtil.getStringByFormat(timeMillis, "HH:mm");
                break;
            case R.id.datePickerEnd:
                choiceEndTime = MaDateUtil.getStringByFormat(timeMillis, "HH:mm");
                break;

        }
    }


    /**
     * Reuses one Toast and only swaps its text after the first call, so repeated messages replace
     * each other instead of queuing.
     */
    public void showToast(int res) {
        if (toast == null) {
            toast = Toast.makeText(activity, res, Toast.LENGTH_SHORT);
        } else {
            toast.setText(activity.getString(res));
        }
        toast.show();
    }

}
