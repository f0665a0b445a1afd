/*
 * Empties the app's internal cache, shared preference and external cache directories by deleting
 * their contents recursively, while leaving the directories themselves in place.
 */
package com.torsatec.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用缓存数据
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanSharedPreference(Context context) {
        // shared_prefs sits beside the files directory, inside the app's data directory.
        deleteFilesByDirectory(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is skipped when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }
}
