/*
 * Static holder for an app-wide constant; its one field needs no instance.
 */
package com.telvafen.ihuanxiao.common;

public class AppConfig {

    /** 极光推送设置/删除别名的请求序号 */
    public static final int JPUSH_SEQUENCE = 1;
}
