/*
 * Carries one entry of a service package list: summary, market and package price, buyer count,
 * name, thumbnail, an activity flag, a package code, content and a package summary. Everything is
 * fixed by the constructor. Only taocanSummary has a setter, so the other fields stay as
 * constructed.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class MealListBean implements Serializable {
    private String summary;// 摘要
    private String marketPrice;//服务包市场价格
    private String code;// 项目编码 服务包编码
    /**
     * The buyer count and both prices are strings and their getters return them unchanged, so any
     * arithmetic needs parsing first.
     */
    private String buyCount;//购买人数
    private String name;// 项目名称   服务包名称
    private String taocanPrice;//服务包价格
    private String appPhoto;// 缩略图
    private boolean activityStauts;
    private String mealID;//服务包编码
    private String content;
    private String taocanSummary;//套餐摘要

    /**
     * Ten of the eleven parameters are strings, with the boolean in eighth place, so a misordered
     * String argument compiles without error. Callers must follow this order exactly.
     */
    public MealListBean(String summary, String marketPrice, String code, String buyCount, String name, String taocanPrice, String appPhoto, boolean activityStauts, String mealID, String content, String taocanSummary) {
        this.summary = summary;
        this.marketPrice = marketPrice;
        this.code = code;
        this.buyCount = buyCount;
        this.name = name;
        this.taocanPrice = taocanPrice;
        this.appPhoto = appPhoto;
        this.activityStauts = activityStauts;
        this.mealID = mealID;
        this.content = content;
        this.taocanSummary = taocanSummary;
    }

    public String getTaocanSummary() {
        return taocanSummary;
    }

    public void setTaocanSummary(String taocanSummary) {
        this.taocanSummary = taocanSummary;
    }

    public String getSummary() {
        return summary;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getCode() {
        return code;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getName() {
        return name;
    }

    public String getTaocanPrice() {
        return taocanPrice;
    }

    public String getAppPhoto() {
        return appPhoto;
    }

    public boolean isActivityStauts() {
        return activityStauts;
    }

    public String getMealID() {
        return mealID;
    }

    public String getContent() {
        return content;
    }
}
