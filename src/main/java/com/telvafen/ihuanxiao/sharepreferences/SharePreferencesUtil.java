/*
 * Stores small app flags and values in one private SharedPreferences file named by
 * SHAREDPREFERENCES_NAME: an update stamp, the APK size, guide state, saved login, dialog-shown
 * flags, a card number, a location time and a collect result. Every method reopens that file from
 * the Context it is given, so there is no cached instance and no shared field state, and every
 * method reads and writes the same store. Writers go through an Editor and apply(), which updates
 * the in-memory copy at once, so a getter called right after a setter already sees the new value.
 * Each getter supplies its own default, which callers receive before the first write or after a
 * remove.
 */
package com.telvafen.ihuanxiao.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc 所有Shared Preferences
 */

public class SharePreferencesUtil {
	/**
	 * Every key below lives in this one file; renaming the file or any key leaves values already
	 * stored on devices unreachable, and the getters then return their defaults.
	 */
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_IS_HOME = "is_home";
	private static final String KEY_SHOW_DIALOG = "show_dialog";
	private static final String KEY_IS_SHOW_RED_DIALOG = "key_is_show_red_dialog";
	private static final String KEY_SHOW_ACTIVITYS_DIALOG = "show_activitys_dialog";
	private static final String SAVE_APK_SIZE = "save_apk_size";
	private static final String KEY_USERNAME = "key_username";
	private static final String KEY_PASSWORD = "key_password";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
	private static final String KEY_SAFE_ACTIVITY = "safe_activity";
	private static final String KEY_GUIDE_APP = "guide_app";
	private static final String KEY_CARD_RECHARGE_NUMBER = "card_recharge_number";
	private static final String KEY_LOCATION_REFRESH_TIME = "location_refresh_time";  // 上次定位的时间
	private static final String KEY_APP_UPDATE = "app_update_time_stamp";


	/**
	 * 设置app升级时间戳名称
	 *
	 * @param context
	 * @param timeStamp
	 */
	public static void setAppUpdateTimeStamp(Context context, String timeStamp) {
		// MODE_PRIVATE is the static Context constant, reached here through the instance; it keeps
		// the file private to this app's user ID.
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_APP_UPDATE, timeStamp);
		// apply() returns before the disk write finishes and reports no failure, unlike commit().
		editor.apply();
	}

	/**
	 * 获取app升级时间戳名称
	 *
	 * @param context
	 */
	public static String getAppUpdateTimeStamp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, context.MODE_PRIVATE);
		// Returns null until setAppUpdateTimeStamp has run, so callers must handle null; the stamp
		// is kept as an opaque string and is not parsed here.
		return sp.getString(KEY_APP_UPDATE, null);
	}

	/**
	 * 保存app新版本apk的大小
	 *
	 * @param context
	 */
	public static void setAPKSize(Context context, int APKSize) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(SAVE_APK_SIZE, APKSize);
		editor.apply();
	}

	/**
	 * 获取APK的大小
	 *
	 * @param context
	 */
	public static int getAPKSize(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, context.MODE_PRIVATE);
		// -1 means no size has been saved; a stored size is whatever int the caller passed, with
		// no range check.
		return sp.getInt(SAVE_APK_SIZE, -1);
	}

	/**
	 * 设置安全
	 *
	 * @param isSafe
	 */
	public static void setSafe(Context context, boolean isSafe) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_SAFE_ACTIVITY, isSafe);
		editor.apply();
	}

	/**
	 * 是否安全
	 */
	public static boolean getSafe(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Defaults to false, so a fresh install reads as not safe until setSafe(context, true) is
		// called.
		return sp.getBoolean(KEY_SAFE_ACTIVITY, false);
	}

	/**
	 * 设置新手引导
	 */
	public static void setGuided(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Only ever writes true, and nothing in this class removes the key, so once this has run
		// getGuided keeps returning true.
		editor.putBoolean(KEY_GUIDE_ACTIVITY, true);
		editor.apply();
	}

	/**
	 * 设置是否是第一次使用App
	 *
	 * @param num
	 */
	public static void setGuidedApp(Context context, int num) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored as given; getGuidedApp returns -1 when nothing has been written, which tells a
		// never-written state apart from any value a caller stored.
		editor.putInt(KEY_GUIDE_APP, num);
		editor.apply();
	}

	/**
	 * 是否新手引导
	 */
	public static boolean getGuided(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// If the key holds a String, getBoolean throws ClassCastException and the catch re-reads
		// it with getString. Boolean.parseBoolean ignores case, so "TRUE" gives true, while "yes"
		// or the "false" default gives false.
		try {
			return sp.getBoolean(KEY_GUIDE_ACTIVITY, false);
		} catch (ClassCastException cce) {
			// 旧版本可能以字符串保存
			return Boolean.parseBoolean(sp.getString(KEY_GUIDE_ACTIVITY, "false"));
		}

	}

	/**
	 * 获取是否是第一次使用App
	 */
	public static int getGuidedApp(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// -1 means the key has never been written.
		return sharedPreferences.getInt(KEY_GUIDE_APP, -1);
	}

	/**
	 * 保存用户登录信息
	 *
	 * @param username
	 * @param password
	 */
	public static void setUserSignin(Context context, String username, String password) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Both strings go into one Editor, so a single apply() stores the username and password
		// together.
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_PASSWORD, password);
		editor.apply();
	}

	/**
	 * 清除密码
	 */
	public static void clearPwd(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Per Editor.putString, a null value removes the key, so getKeyPassword then returns its
		// null default while the username stays.
		editor.putString(KEY_PASSWORD, null);
		editor.apply();
	}

	/**
	 * 获取保存的用户名
	 */
	public static String getKeyUsername(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Returns null when no username has been saved.
		return sp.getString(KEY_USERNAME, null);
	}

	/**
	 * 获取保存的密码
	 */
	public static String getKeyPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		return sp.getString(KEY_PASSWORD, null);
	}

	/**
	 * 保存是否首次使用弹窗
	 */
	public static void setIsShowDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The flag works inverted: it reads as true while absent, and this only ever writes false.
		// The matching clear method removes the key, so the getter returns true again; the red and
		// activitys pairs below follow the same cycle.
		editor.putBoolean(KEY_SHOW_DIALOG, false);
		editor.apply();
	}

	/**
	 * 保存是否首次使用弹窗
	 */
	public static void setIsShowRedDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_IS_SHOW_RED_DIALOG, false);
		editor.apply();
	}

	/**
	 * 保存是否首次使用弹窗
	 */
	public static void setIsShowActivitysDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_SHOW_ACTIVITYS_DIALOG, false);
		editor.apply();
	}

	/**
	 * 获取是否首次使用弹窗
	 */
	public static boolean getIsShowDialog(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// The true default is what makes "show" the answer on first run.
		return preferences.getBoolean(KEY_SHOW_DIALOG, true);
	}

	/**
	 * 获取是否首次使用弹窗
	 */
	public static boolean getIsShowRedDialog(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		return preferences.getBoolean(KEY_IS_SHOW_RED_DIALOG, true);
	}

	/**
	 * 获取是否首次使用弹窗
	 */
	public static boolean getIsShowActivitysDialog(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		return preferences.getBoolean(KEY_SHOW_ACTIVITYS_DIALOG, true);
	}

	/**
	 * 清空是否首次使用弹窗
	 */
	public static void clearIsShowDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Removing the key, rather than writing true, returns it to the absent state, so the next
		// getIsShowDialog gets its true default.
		editor.remove(KEY_SHOW_DIALOG);
		editor.apply();
	}

	/**
	 * 清空是否首次使用弹窗
	 */
	public static void clearIsShowRedDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(KEY_IS_SHOW_RED_DIALOG);
		editor.apply();
	}

	/**
	 * 清空是否首次使用弹窗
	 */
	public static void clearIsShowActivitysDialog(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(KEY_SHOW_ACTIVITYS_DIALOG);
		editor.apply();
	}

	/**
	 * 保存是否首页
	 */
	public static void setIsHome(Context context, boolean isHome) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_IS_HOME, isHome);
		editor.apply();
	}

	/**
	 * 获取是否首页
	 */
	public static boolean getIsHome(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Defaults to true, so with nothing stored the value reads as being on the home page.
		return preferences.getBoolean(KEY_IS_HOME, true);
	}

	/**
	 * 保存充值卡号
	 */
	public static void setCardRecharge(Context context, String money) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The parameter named money is stored under the card-number key exactly as passed, with no
		// validation.
		editor.putString(KEY_CARD_RECHARGE_NUMBER, money);
		editor.apply();
	}

	/**
	 * 获取充值卡号
	 */
	public static String getCardRecharge(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Returns an empty string rather than null when nothing is stored or after
		// clearCardRecharge, so callers can test isEmpty() without a null check.
		return preferences.getString(KEY_CARD_RECHARGE_NUMBER, "");
	}

	/**
	 * 清空充值卡号
	 */
	public static void clearCardRecharge(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(KEY_CARD_RECHARGE_NUMBER);
		editor.apply();
	}

	/**
	 * 保存定位时间
	 *
	 * @param time
	 */
	public static void setLocationRefreshTime(Context context, long time) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(KEY_LOCATION_REFRESH_TIME, time);
		editor.apply();
	}

	/**
	 * 获取定位时间
	 */
	public static long getLocationRefreshTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved, so on first run any elapsed time computed against
		// the current clock equals the whole clock value.
		return preferences.getLong(KEY_LOCATION_REFRESH_TIME, 0);
	}

	//是否收藏成功
	public static void setIsCollectSuccess(Context context, boolean isCollectSuccess) {
		SharedPreferences settings = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The key is a literal, not one of the constants above, so it must match the literal in
		// getIsCollectSuccess exactly.
		editor.putBoolean("isc", isCollectSuccess);
		editor.apply();
	}

	public static boolean getIsCollectSuccess(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				context.MODE_PRIVATE);
		// Defaults to true, so before any write the result reads as a success.
		return preferences.getBoolean("isc", true);
	}
}
