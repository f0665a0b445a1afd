/*
 * Holds one mutable static flag for weak lighting, shared across the whole process.
 */
package com.zbar.lib.decode;

public class Constants {

    /** 是否处于弱光环境 */
    public static boolean isWeakLight = false;

}
