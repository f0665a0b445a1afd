/*
 * Bottom sheet with two action buttons and a cancel entry, built entirely in the constructor. Both
 * action buttons share the caller's listener, so the caller tells them apart by the clicked view.
 * The getters expose the two buttons so their text can be changed. Only cancel dismisses by
 * itself; after handling an action the caller must call dismiss().
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

/**
 * 底部弹出框: 提示/按钮1、按钮2交给调用方的监听处理，取消键只关闭
 */
public class BottomAttentionDailog {
    private Dialog dialog;
    private TextView tv_btn1;
    private TextView tv_btn2;

    public BottomAttentionDailog(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_attention, null);
        tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);
        tv_btn1.setOnClickListener(listener);
        tv_btn2.setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // BOTTOM gravity with full width and content height makes the sheet appear as a strip
        // along the bottom edge of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTv_btn1() {
        return tv_btn1;
    }

    public TextView getTv_btn2() {
        return tv_btn2;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
