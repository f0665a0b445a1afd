// Stand-in for the Pgyer SDK 2.x (com.pgyersdk), which no registry serves. The update service is not rebuilt:
// every check reports that no update is available.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
