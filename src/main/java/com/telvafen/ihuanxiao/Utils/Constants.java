/*
 * App-wide constants: a debug flag, a shared-preferences file name and storage paths. DIR and
 * DIR_IMAGE are built once, when the class first loads, from the external storage root, and SDPATH
 * is a folder name relative to the standard downloads directory name.
 */
package com.telvafen.ihuanxiao.Utils;

import android.os.Environment;

import java.io.File;

/**
 * 描述：程序中所用到的常量
 */
public class Constants {
    /**调试模式*/
    public static final boolean IS_DEBUG = true;

    /**
     * A separate preferences file name, distinct from PreferenceHelper.PREFERENCES, so values
     * stored under each name do not see each other.
     */
    public static final String SHAREPREFERNANME = "huanXiao";

    /** 数据存放路径 */
    public static final String DIR = Environment.getExternalStorageDirectory() + "/" + "member/";
    /** 图片存放路径 */
    public static final String DIR_IMAGE = DIR + "images/";

    /** 更新下载路径 */
    public static String SDPATH = Environment.DIRECTORY_DOWNLOADS + File.separator + "peanutplanUpdate";


}
