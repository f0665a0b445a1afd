package com.telvafen.ihuanxiao.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.activitys.home.Message.GroupMsgReceive;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageDetailActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Jpush;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送: 收到通知时按 entity_id 取回消息存入本地；点开通知时打开对应的消息详情
 * (群发消息按 type_code 读本地分组，个人消息按 wdxx_code 读服务器分类)。
 */
public class MessageIconReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        Jpush info = extra == null ? null : new Gson().fromJson(extra, Jpush.class);
        if (info == null) {
            return;
        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            if (info.getEntity_id() != null) {
                new GroupMsgReceive(context, info.getEntity_id());
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (info.getPush_all() == 0 && info.getEntity_id() == null) {
                PgyApplication.ddxxSecond = true;
                context.getSharedPreferences("wdxx_code", Context.MODE_PRIVATE).edit()
                        .putString("wdxx_code", info.getType_code()).commit();
            } else {
                PgyApplication.ddxxSecond = false;
                context.getSharedPreferences("messageSecond_sp", Context.MODE_PRIVATE).edit()
                        .putString("code_messageSecond", info.getType_code())
                        .putString("name_messageSecond", info.getType_name()).commit();
            }
            Intent it = new Intent(context, MessageDetailActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        }
    }
}
