/*
 * Update-check response that does not extend Result; its single versionCode int is nested inside a
 * Data object and reads 0 when absent.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class UpdateAppResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
