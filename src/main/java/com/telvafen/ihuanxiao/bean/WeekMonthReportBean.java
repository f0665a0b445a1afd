/*
 * Holds one report entry as seven Strings: its id, name and address, plus the title, address, text
 * and icon used when sharing it. It is not Serializable.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * 周月报bean
 */

public class WeekMonthReportBean {

    private String reportId;
    private String healthReportName;
    private String healthReportUrl;

    private String shapetitle;
    private String shapeurl;
    private String shapecontent;
    private String  iconurl;

    /**
     * Takes seven String parameters in the order reportId, healthReportName, healthReportUrl,
     * shapetitle, shapeurl, shapecontent, iconurl. Swapping two of them compiles without error.
     * With no no-argument constructor, every instance starts from these values, which setters can
     * replace later.
     */
    public WeekMonthReportBean(String reportId, String healthReportName, String healthReportUrl, String shapetitle, String shapeurl, String shapecontent, String iconurl) {
        this.reportId = reportId;
        this.healthReportName = healthReportName;
        this.healthReportUrl = healthReportUrl;
        this.shapetitle = shapetitle;
        this.shapeurl = shapeurl;
        this.shapecontent = shapecontent;
        this.iconurl = iconurl;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getHealthReportName() {
        return healthReportName;
    }

    public void setHealthReportName(String healthReportName) {
        this.healthReportName = healthReportName;
    }

    public String getHealthReportUrl() {
        return healthReportUrl;
    }

    public void setHealthReportUrl(String healthReportUrl) {
        this.healthReportUrl = healthReportUrl;
    }

    public String getShapetitle() {
        return shapetitle;
    }

    public void setShapetitle(String shapetitle) {
        this.shapetitle = shapetitle;
    }

    public String getShapeurl() {
        return shapeurl;
    }

    public void setShapeurl(String shapeurl) {
        this.shapeurl = shapeurl;
    }

    public String getShapecontent() {
        return shapecontent;
    }

    public void setShapecontent(String shapecontent) {
        this.shapecontent = shapecontent;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
