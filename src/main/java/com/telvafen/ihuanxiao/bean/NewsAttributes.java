/*
 * Holds the detail-page URL and the share URL, title and text for a news or activity item; all
 * four are read-only and stay null unless filled from outside the class.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 资讯/活动的 attributes: 详情页与分享链接 (资讯列表, 搜索, 轮播, 收藏共用).
 */
public class NewsAttributes implements Serializable {
    private String newsDetailUrl;
    private String activityShareUrl;
    private String shareTitle;
    private String shareContent;

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public String getActivityShareUrl() {
        return activityShareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
