/*
 * Result reply for history data: a month detail url plus title, share content, icon url and share
 * url used when sharing it.
 */
package com.telvafen.ihuanxiao.bean;



public class HistoryData extends Result {
    private String monthDetailUrl;
    private String title;
    private String shareContent;
    private String iconUrl;
    private String shareUrl;

    public String getMonthDetailUrl() {
        return monthDetailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
