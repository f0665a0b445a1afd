// Stand-in for the Pgyer SDK 2.x (com.pgyersdk), which no registry serves.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static void startDownloadTask(Activity activity, String url) {
        // Opens the URL via ACTION_VIEW instead of downloading in-app as the library does.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            bean.setDownloadURL(new JSONObject(result).getJSONObject("data").optString("downloadURL"));
        } catch (Exception ignored) {
        }
        return bean;
    }
}
