/*
 * Stores five user-related strings under fixed keys in one private shared-preferences file, with a
 * setter and a getter for each key. Each call looks the file up by name from the given Context.
 * Setters write synchronously with commit, and getters return null for a key that was never set.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * Every method shares this file name, so renaming it leaves values saved under the old name
     * unreachable.
     */
    static public final String PREFERENCES = "ihuanxiao.settings.prefs";//存储

    /**
     * The keys are public, so other code can reach the same entries directly through
     * SharedPreferences.
     */
    static public final String REGISTERSTATEMENT = "registerStatement";

    static public final String BINDSTATEMENT = "bindStatement";

    static public final String MEASURESTATEMENT = "measureStatement";

    static public final String ACCOUNT = "account";

    static public final String REALNAME = "realName";

    /**
     * commit blocks until the write is persisted, and its boolean result is ignored. Passing null
     * for name removes the key, so the getter then returns null again.
     */
    public static void setRegisment(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(REGISTERSTATEMENT, name).commit();
    }

    public static String getRegisment(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(REGISTERSTATEMENT, null);
    }

    public static void setBindment(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(BINDSTATEMENT, name).commit();
    }

    public static String getBindment(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(BINDSTATEMENT, null);
    }

    public static void setMeasurement(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(MEASURESTATEMENT, name).commit();
    }

    public static String getMeasurement(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(MEASURESTATEMENT, null);
    }

    public static void setAccount(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(ACCOUNT, name).commit();
    }

    public static String getAccount(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(ACCOUNT, null);
    }

    public static void setRealName(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(REALNAME, name).commit();
    }

    public static String getRealName(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(REALNAME, null);
    }
}
