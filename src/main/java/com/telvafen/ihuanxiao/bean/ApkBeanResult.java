/*
 * Carries the reply to a latest-version check: a success flag plus an AppversionBean with the
 * version code, download url and update flag, all read through getters and with no setters.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * 最新版本信息
 */
public class ApkBeanResult {

    private boolean success;
    private AppversionBean appversion;

    public boolean isSuccess() {
        return success;
    }

    public AppversionBean getAppversion() {
        return appversion;
    }

    public static class AppversionBean {
        private String versionCode;
        private String url;
        /** 1 为强制更新 */
        private int isUpdate;

        public String getVersionCode() {
            return versionCode;
        }

        public String getUrl() {
            return url;
        }

        public int getIsUpdate() {
            return isUpdate;
        }
    }
}
