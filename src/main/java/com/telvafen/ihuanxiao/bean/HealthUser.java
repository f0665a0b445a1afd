/*
 * Serializable holder of one appellation string, with a getter only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class HealthUser implements Serializable {
    private String appellation;

    public String getAppellation() {
        return appellation;
    }
}
