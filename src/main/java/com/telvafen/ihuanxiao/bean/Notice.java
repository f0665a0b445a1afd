/*
 * Extends Result with a list of carousel advertisements and a news detail URL. Both are held as
 * given and are null until set.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class Notice extends Result {

    private List<Advertisement> lunboList;//轮播广告集合
    private String newsDetailUrl;

    public List<Advertisement> getLunboList() {
        return lunboList;
    }

    public void setLunboList(List<Advertisement> lunboList) {
        this.lunboList = lunboList;
    }

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }
}
