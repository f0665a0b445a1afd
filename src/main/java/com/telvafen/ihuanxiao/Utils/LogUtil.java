/*
 * Wraps android Log so debug and error messages print only when BuildConfig.DEBUG is true.
 */
package com.telvafen.ihuanxiao.Utils;

import android.util.Log;

import com.telvafen.ihuanxiao.BuildConfig;

/**
 * 日志输出, 仅在 debug 包中打印.
 */
public class LogUtil {
    private static final boolean DEBUG = BuildConfig.DEBUG;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into "null", since Log does not accept a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
