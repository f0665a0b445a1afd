/*
 * Holds the texts of one weekly report item: update date, analysis, blood and heart value ranges,
 * message, detail link, and the title, icon, content and link used for sharing. It can only be
 * built through the ten-argument constructor, after which each value can be replaced by its
 * setter. Unlike several other beans in this package, it is not Serializable.
 */
package com.telvafen.ihuanxiao.bean;

public class WeekDataBean {
    private String updateDate;

    private String analysis;

    private String bloodValue;  //血压值域
    private String heartRate;   //心率值域

    //周报内容
    private String messageResult;

    private String detailUrl;

    private String title;
    private String iconUrl;
    private String shareContent;//健康周报内容
    private String shareURL;//健康周报地址


    /**
     * All ten parameters are Strings, so passing them out of order still compiles and silently
     * shifts values between fields. Keep the order updateDate, analysis, bloodValue, heartRate,
     * messageResult, detailUrl, title, iconUrl, shareContent, shareURL. There is no no-argument
     * constructor, so tools that need one cannot create this class.
     */
    public WeekDataBean(String updateDate, String analysis, String bloodValue, String heartRate, String messageResult, String detailUrl, String title, String iconUrl, String shareContent, String shareURL) {
        this.updateDate = updateDate;
        this.analysis = analysis;
        this.bloodValue = bloodValue;
        this.heartRate = heartRate;
        this.messageResult = messageResult;
        this.detailUrl = detailUrl;
        this.title = title;
        this.iconUrl = iconUrl;
        this.shareContent = shareContent;
        this.shareURL = shareURL;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(String bloodValue) {
        this.bloodValue = bloodValue;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getMessageResult() {
        return messageResult;
    }

    public void setMessageResult(String messageResult) {
        this.messageResult = messageResult;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
