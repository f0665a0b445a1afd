/*
 * Does all its work in the constructor. It closes the loading dialog when the context is a
 * BaseActivity, maps the exception to one of three messages, and shows that message as a short
 * toast.
 */
package com.telvafen.ihuanxiao.app;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 网络请求失败：关闭加载框并提示原因
 */
public class RequestError {

    public RequestError(Context context, Exception e) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).stopMyProgressDialog();
        }
        String msg;
        // Timeouts are checked first. Any other exception type gets the generic message.
        if (e instanceof SocketTimeoutException) {
            msg = "连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "请求失败，请稍后重试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
