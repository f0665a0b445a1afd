// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the map SDK needs no set-up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
