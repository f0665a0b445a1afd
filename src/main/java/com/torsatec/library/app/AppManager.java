/*
 * Tracks open activities in one static stack, reached through a lazily created singleton. Screens
 * can be finished one by one, by class, all except the bottom one, or all at once. Each finishing
 * path goes through finishActivity, which removes the activity from the stack before finishing it.
 */
package com.torsatec.library.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈但不结束（Activity自身销毁时调用）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack while the
        // loop runs. Only the exact class matches, not its subclasses.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 只保留栈底的Activity
     */
    public void keepStackButtomActivity() {
        while (activityStack.size() > 1) {
            // Each call removes the top entry, so the loop shrinks the stack until one activity
            // remains.
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
