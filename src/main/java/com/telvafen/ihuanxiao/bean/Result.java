/*
 * Shared base for many response classes: a success flag, a message and loginFlag. Only success has
 * a setter, and unset fields stay false, null and 0.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 接口返回的公共字段
 */
public class Result implements Serializable {

    private boolean success;
    private String message;
    /** 0 表示登录已失效 */
    private int loginFlag;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public int getLoginFlag() {
        return loginFlag;
    }
}
