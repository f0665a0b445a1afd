/*
 * Each call to show() builds a new no-network alert. The settings button opens the system wireless
 * settings, and the other button only closes the alert.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 无网络提示框, 可跳转到系统网络设置.
 */
public class HttpDialog {

    public void show(final Context context) {
        new AlertDialog(context).builder()
                .setTitle("网络不可用")
                .setMsg("当前网络不可用，请检查网络设置")
                .setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // Needed because the context may not be an Activity, and starting an
                        // activity from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton()
                .show();
    }
}
