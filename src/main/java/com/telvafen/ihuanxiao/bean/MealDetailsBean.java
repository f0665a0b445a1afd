/*
 * Holds one row of a service package's details as strings: the package name, a category name, code
 * and option count, one option text with its code, and a price. Values are set once through the
 * constructor and can be changed later through the setters. Nothing is parsed or validated, so an
 * empty or null count or price is stored exactly as given.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 服务包详情
 */
public class MealDetailsBean implements Serializable{
    private String mealServiceName;//服务包名称
    private String mealServiceType;//服务包类别名称
    /**
     * Kept as a string, so callers that need a number must parse it and handle a blank or
     * non-numeric value themselves.
     */
    private String mealServiceCount;//服务包类别下选项个数
    private String taocanType;//服务包类别编码
    private String taocanText;//服务包类别下得选项
    private String taocanTextCode;
    private String jkzxPrice;

    /**
     * All seven parameters are strings, so swapping two arguments still compiles. The order here,
     * ending with jkzxPrice, must match each caller.
     */
    public MealDetailsBean(String mealServiceName, String mealServiceType, String mealServiceCount, String taocanType, String taocanText, String taocanTextCode,String jkzxPrice) {
        this.mealServiceName = mealServiceName;
        this.mealServiceType = mealServiceType;
        this.mealServiceCount = mealServiceCount;
        this.taocanType = taocanType;
        this.taocanText = taocanText;
        this.taocanTextCode = taocanTextCode;
        this.jkzxPrice=jkzxPrice;
    }

    public String getJkzxPrice() {
        return jkzxPrice;
    }

    public void setJkzxPrice(String jkzxPrice) {
        this.jkzxPrice = jkzxPrice;
    }

    public String getTaocanTextCode() {
        return taocanTextCode;
    }

    public void setTaocanTextCode(String taocanTextCode) {
        this.taocanTextCode = taocanTextCode;
    }

    public String getMealServiceName() {
        return mealServiceName;
    }

    public void setMealServiceName(String mealServiceName) {
        this.mealServiceName = mealServiceName;
    }

    public String getMealServiceType() {
        return mealServiceType;
    }

    public void setMealServiceType(String mealServiceType) {
        this.mealServiceType = mealServiceType;
    }

    public String getMealServiceCount() {
        return mealServiceCount;
    }

    public void setMealServiceCount(String mealServiceCount) {
        this.mealServiceCount = mealServiceCount;
    }

    public String getTaocanType() {
        return taocanType;
    }

    public void setTaocanType(String taocanType) {
        this.taocanType = taocanType;
    }

    public String getTaocanText() {
        return taocanText;
    }

    public void setTaocanText(String taocanText) {
        this.taocanText = taocanText;
    }
}
