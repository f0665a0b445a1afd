/*
 * Bridges SMSSDK verification callbacks to a caller-supplied Handler by packing each event into a
 * MSG_SMS_EVENT message.
 */
package com.telvafen.ihuanxiao.common.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * 注册短信验证回调，结果转给handler：arg1=event，arg2=result，obj=data
 */
public class SmsHelp {

    public static final int MSG_SMS_EVENT = 1;

    public static void setSmsInit(Context context, final Handler handler) {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = handler.obtainMessage(MSG_SMS_EVENT);
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                // Sending through the handler moves the result onto the handler's thread, so a
                // handler created on the main thread can update views.
                handler.sendMessage(msg);
            }
        });
    }
}
