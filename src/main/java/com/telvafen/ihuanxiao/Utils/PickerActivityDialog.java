/*
 * Shows a modal yyyy-MM-dd date picker bound to a TextView. The PickTimeView reports each change
 * through onSelected, which keeps the formatted day in choiceTime. Confirm then writes that value,
 * or the starting date if nothing was picked, into tvTime and the optional listener. With
 * isVisible false, confirm only closes the dialog.
 */
package com.telvafen.ihuanxiao.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PickerActivityDialog extends Dialog implements PickTimeView.onSelectedChangeListener{
    Activity activity;                //传递过来的Activity
    LinearLayout llPicker;            //弹出框的布局
    TextView txv_sure, txv_cancel;    //取消，确定 的按钮控件
    String choiceTime;
    String dataTime;                  //上次记录的时间
    boolean isVisible; //是否需要提交
    SimpleDateFormat sdfDate;
    PickerDataOnClickListener pickerDataOnClickListener;
    private Toast toast = null;
    boolean isLeft;     //是否是左侧的按钮
    TextView tvTime;

    public PickerActivityDialog(Activity context, String dataTime, boolean isVisible, boolean isLeft, TextView tvTime) {
        super(context, R.style.CommonDialog);
        this.activity = context;
        // An empty dataTime falls back to today's date, so the picker has a starting value and
        // confirm has a fallback.
        this.dataTime = StringUtils.isEmpty(dataTime) ? MaDateUtil.getCurrentDate("yyyy-MM-dd") : dataTime;
        this.isVisible = isVisible;
        this.isLeft = isLeft;
        this.tvTime = tvTime;
        initView();
    }

    /**
     * Runs from the constructor, so the views and their listeners exist before the dialog is
     * shown.
     */
    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.date_picker_dialog, null);
        llPicker = (LinearLayout) view.findViewById(R.id.ll_picker);
        txv_sure = (TextView) view.findViewById(R.id.txv_sure);              //确定
        txv_cancel = (TextView) view.findViewById(R.id.txv_cancel);          //取消
        boolean isLeft = this.isLeft;                                        // 是否是左侧的按钮
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        PickTimeView datePickerStart = (PickTimeView) view.findViewById(R.id.datePickerStart); //时间选择控件
        datePickerStart.setViewType(PickTimeView.TYPE_DATE, isVisible, this.isLeft);                                //类型，是否需要提交， 和是否是左侧控件
        try {
            // If dataTime does not parse as yyyy-MM-dd, the exception is only printed and the
            // picker keeps its own initial time.
            datePickerStart.setTimeMillis(MaDateUtil.dateToStamp(dataTime, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerStart.setOnSelectedChangeListener(this);
        setContentView(view);
        // Applied after setContentView: the panel is fixed at 290dp, converted to pixels for this
        // display's density, and its height wraps the content.
        llPicker.setLayoutParams(new FrameLayout.LayoutParams(MaDensityUtils.dp2px(activity, 290), LinearLayout.LayoutParams.WRAP_CONTENT));

        txv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果choicetime 为空则为上次选择的时间
                choiceTime = StringUtils.isEmpty(choiceTime) ? dataTime : choiceTime;
                // With isVisible false the selection is thrown away and the dialog simply closes.
                if(isVisible){

                    // The left picker rejects a day whose difference from today, as
                    // StringUtils.calDateDifferentDay computes it, is positive. The dialog still
                    // dismisses below, so tvTime and the listener stay unchanged.
                    if(StringUtils.calDateDifferentDay(MaDateUtil.getCurrentDate("yyyy-MM-dd"), choiceTime) >0 && PickerActivityDialog.this.isLeft){
                        showToast(R.string.order_can_not_select_future);
                    }else{
                        tvTime.setText(choiceTime);
                        //如果有监听回调则会调用监听的方法
                        if(pickerDataOnClickListener !=null){
                            pickerDataOnClickListener.Onclick(choiceTime);
                        }
                    }

                }
                // Runs on every path, whether the date was accepted, rejected or isVisible was
                // false.
                dismiss();
            }
        });

    }

    /**
     * 监听回调
     * @param datePicker
     * @param newVal
     */
    @Override
    public void onSelected(PickTimeView datePicker, long newVal) {
        // newVal is taken as epoch milliseconds and only the day survives the format, so two times
        // on the same day give the same string.
        choiceTime = sdfDate.format(newVal);
    }

    /**
     * 显示Toast，复用同一个实例
     * @param stringId
     */
    public void showToast(int stringId) {
        // One Toast is reused: a repeated rejection updates the existing toast's text instead of
        // building a new one for each tap.
        if (toast == null) {
            toast = Toast.makeText(activity, stringId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(activity.getString(stringId));
        }

        toast.show();
    }

    /**
     * Receives the confirmed day as a yyyy-MM-dd string. It is called only when the date was
     * accepted.
     */
    public interface PickerDataOnClickListener {
        void Onclick(String data);
    }

    public void setPickerDataOnClickListener(PickerDataOnClickListener pickerDataOnClickListener){
        this.pickerDataOnClickListener=pickerDataOnClickListener;
    }

}
