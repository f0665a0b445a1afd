/*
 * Shows a small drop-down menu with three text items, inflated from R.layout.pop_drug_box, and
 * reports which item was tapped through OnClickItemListener. Building the window dims the host
 * Activity's window to alpha 0.8. The dismiss listener sets it back to 1 whenever the popup
 * closes, whether by an item tap, an outside touch or any other dismiss call. The Context passed
 * in must be an Activity, because it is cast to one for the dimming.
 */
package com.telvafen.ihuanxiao.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {

    private TextView tvCallPhone;
    private TextView tvReminderSet;
    private TextView tvDeviceSet;
    private Context context;
    private OnClickItemListener onClickItemListener;

    public ConfirmPopWindow(Context ctx) {
        super(ctx);
        context = ctx;
        initalize();
    }

    private void initalize() {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied; initWindow sets the window size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_drug_box, null);
        tvCallPhone = view.findViewById(R.id.tv_call_phone);
        tvReminderSet = view.findViewById(R.id.tv_reminder_set);
        tvDeviceSet = view.findViewById(R.id.tv_device_set);

        tvCallPhone.setOnClickListener(this);
        tvReminderSet.setOnClickListener(this);
        tvDeviceSet.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        context.getResources().getDisplayMetrics();
        int w = WindowManager.LayoutParams.WRAP_CONTENT;
        int h = WindowManager.LayoutParams.WRAP_CONTENT;
        setWidth(w);
        setHeight(h);
        setFocusable(true);// 点击 PopupWindow 之外的区域，PopupWindow会消失
        setOutsideTouchable(true);// 响应 PopupWindow 之外的点击事件
        update();
        // A transparent but non-null background, together with outside touch, lets a touch outside
        // the popup dismiss it on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // The dim is applied here, at construction and before any show call, so the Activity stays
        // dimmed from creation until the popup is dismissed.
        backgroundAlpha((Activity) context, 0.8f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtViewBottom(View parent) {
        // The offsets are in pixels: the popup sits 10 px below the anchor, with left edges
        // aligned.
        showAsDropDown(parent, 0, 10);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first runs the dismiss listener, which restores full alpha before the
        // callback starts. A listener must be set before any item is tapped, because it is called
        // without a null check.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_call_phone:
                onClickItemListener.onCallPhone();
                break;
            case R.id.tv_reminder_set:
                onClickItemListener.onReminderSet();
                break;
            case R.id.tv_device_set:
                onClickItemListener.onDevicesSet();
                break;
        }
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onCallPhone();

        void onReminderSet();

        void onDevicesSet();
    }
}
