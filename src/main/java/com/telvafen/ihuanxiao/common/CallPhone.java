/*
 * Asks for confirmation before dialling: the dialog shows the number as its message, and only the
 * positive button starts a call, while the negative handler does nothing itself.
 */
package com.telvafen.ihuanxiao.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;

/**
 * 确认后拨打电话
 */
public class CallPhone {

    public void showCallPhone(final Context context, final String phone) {
        new AlertDialog(context).builder()
                .setTitle("拨打电话")
                .setMsg(phone)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials without a second confirmation and needs the CALL_PHONE
                        // permission; the number goes into the tel: URI unchanged.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // Needed when context is not an Activity, such as an application context,
                        // because starting an activity from a non-Activity context requires a new
                        // task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    // The cancel handler is empty, so tapping it runs no code of its own here.
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
