/*
 * Keeps the application instance in a static field from onCreate onward, so any code can get a
 * context and show short toasts.
 */
package com.torsatec.library.base;

import android.app.Application;
import android.widget.Toast;

public class BaseApplication extends Application {

    /**
     * Null before onCreate runs; both showToast overloads depend on it.
     */
    private static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Application getContext() {
        return context;
    }

    public static void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
