// Stand-in for the pill box's Wi-Fi provisioning library (com.zayata.configurenetwork), which no registry serves.
package com.zayata.configurenetwork;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
