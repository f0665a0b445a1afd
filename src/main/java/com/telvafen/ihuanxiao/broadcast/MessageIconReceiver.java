/*
 * Broadcast receiver that updates the app-wide unread count kept in the static
 * PgyApplication.messageNotRead.
 */
package com.telvafen.ihuanxiao.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvafen.ihuanxiao.app.PgyApplication;

/**
 * 新消息广播: 记下未读消息数 (extra "total", 没有时加一), 消息图标据此显示角标
 */
public class MessageIconReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An int extra "total" replaces the count outright; without it the old count plus one is
        // used, so 4 becomes 5.
        PgyApplication.messageNotRead = intent.getIntExtra("total", PgyApplication.messageNotRead + 1);
    }
}
