/*
 * Immutable holder of share data (title name, share title, share content, share URL, image URL and
 * result URL), set once by the constructor and read through getters. Being Serializable lets
 * MonthFragment pass it as an Intent extra.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String titleName;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String imageUrl;
    private String resultUrl;

    /**
     * Parameter order differs from field order: imageUrl and resultUrl come first, so
     * MonthFragment passes the icon URL, then the detail URL, then the title name, share title,
     * content and share URL.
     */
    public ShareBean(String imageUrl, String resultUrl, String titleName, String shareTitle, String shareContent, String shareUrl) {
        this.titleName = titleName;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.resultUrl = resultUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }
}
