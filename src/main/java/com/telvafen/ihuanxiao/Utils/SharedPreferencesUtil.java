/*
 * Reads and writes string and boolean values, and writes int values, in one private preferences
 * file opened through the application Context.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsatec.library.base.BaseApplication;

/**
 * 通用键值存储 (应用的 Context).
 */
public class SharedPreferencesUtil {
    private static final String NAME = "ihuanxiao_config";
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them open the same named file, so values written
     * through one are seen through the others.
     */
    public static SharedPreferencesUtil getInstance() {
        return new SharedPreferencesUtil(BaseApplication.getContext());
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getString sees the new value even before it is saved.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
