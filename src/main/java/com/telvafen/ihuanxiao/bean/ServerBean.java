/*
 * Holds one service entry for display, with prices, counts and flags fixed by the single
 * twelve-argument constructor. Only name and serveSummary have setters, so every other field is
 * read-only after construction. Prices and buyCount are strings, and any arithmetic on them needs
 * parsing by the caller.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class ServerBean implements Serializable
{
    private String serverID;
    private String name;
    private String appPhoto;
    private String centerPrice;
    private String buyCount;
    private boolean activityStauts;
    private String summary;
    private String  min_price;
    private String minCountPrice;
    private String marketPrice;
    private String serveSummary;

    private int minCount;

    /**
     * Order matters here because most parameters are Strings: serverID, name, appPhoto,
     * centerPrice, buyCount, activityStauts, summary, min_price, minCountPrice, marketPrice,
     * minCount, serveSummary. The compiler will not catch two swapped string arguments.
     */
    public ServerBean(String serverID, String name, String appPhoto, String centerPrice
            , String buyCount, boolean activityStauts, String summary,String min_price,String minCountPrice,String marketPrice,int minCount,String serveSummary)
    {
        this.serverID = serverID;
        this.name = name;
        this.appPhoto = appPhoto;
        this.centerPrice = centerPrice;
        this.buyCount = buyCount;
        this.activityStauts = activityStauts;
        this.summary = summary;
        this.min_price = min_price;
        this.minCountPrice = minCountPrice;
        this.marketPrice = marketPrice;
        this.minCount = minCount;
        this.minCount=minCount;
        this.serveSummary = serveSummary;
    }

    public String getServeSummary() {
        return serveSummary;
    }

    public void setServeSummary(String serveSummary) {
        this.serveSummary = serveSummary;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getAppPhoto() {
        return appPhoto;
    }

    public String getCenterPrice() {
        return centerPrice;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public boolean isActivityStauts() {
        return activityStauts;
    }

    /**
     * Returns serverID, even though the getter name differs from the field name.
     */
    public String getServeId() {
        return serverID;
    }

    public String getSummary() {
        return summary;
    }

    public String getMinCountPrice() {
        return minCountPrice;
    }

    public String getMin_price() {
        return min_price;
    }
}
