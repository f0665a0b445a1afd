/*
 * Serializable service category record with code, name, icon, background icon and area project
 * code. It does not extend Result, and only code and name can be changed after it is filled,
 * through their setters.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class ServiceClassifyEntiy implements Serializable {
    private String code;
    private String name;
    private String icon;
    private String backgroundIcon;
    private String areaProjectCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public String getAreaProjectCode() {
        return areaProjectCode;
    }
}
