/*
 * Extends Result with five string fields for a measurement result: a plan title, a relative icon
 * path, a share link, a result link and share text. Each field has a plain getter and setter and
 * stays null until it is set.
 */
package com.telvafen.ihuanxiao.bean;

public class MeasureBloodResult extends Result {

    private String title;// 方案标题
    private String iconUrl;// Icon图标相对路径
    private String shareUrl;// 分享链接地址URL
    private String resultUrl;
    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
