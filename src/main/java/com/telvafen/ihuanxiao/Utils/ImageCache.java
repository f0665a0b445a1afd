/*
 * Picks an image cache directory: the app's external cache when storage is mounted and available,
 * else the internal cache.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片缓存目录: 有外部存储时用应用的外部缓存目录, 否则用内部缓存目录.
 */
public class ImageCache {

    public static File getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }
}
