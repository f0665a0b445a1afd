/*
 * Provides a folder path for pictures and recordings, and formats recording lengths as text.
 */
package com.torsatec.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FilesUtil {

    /**
     * 图片/录音存放目录，返回其路径
     */
    public static String createFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to a pictures folder in internal storage when external storage is
        // unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 录音时长（秒） 如 12"
     */
    public static String time(int seconds) {
        return seconds + "\"";
    }

    /**
     * 毫秒转 mm:ss
     */
    public static String timeParse(long duration) {
        long total = duration / 1000;
        // 125000 ms becomes 125 s, shown as 02:05; minutes are not wrapped into hours, so 3725000
        // ms shows 62:05.
        return String.format("%02d:%02d", total / 60, total % 60);
    }
}
