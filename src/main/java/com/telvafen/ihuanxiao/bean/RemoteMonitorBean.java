/*
 * Holds one remote-monitor display entry as six strings. The only constructor fills them, and
 * setters can change them afterwards. The class implements Serializable, and every field is a
 * String.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class RemoteMonitorBean implements Serializable
{
    private String ycjx_Id;
    private String ycjx_name;
    private String ycjx_content;
    private String ycjx_fullAppPhoto;
    private String ycjx_url;
    private String serveSummary;

    public String getYcjx_Id() {
        return ycjx_Id;
    }

    public void setYcjx_Id(String ycjx_Id) {
        this.ycjx_Id = ycjx_Id;
    }

    public String getYcjx_name() {
        return ycjx_name;
    }

    public void setYcjx_name(String ycjx_name) {
        this.ycjx_name = ycjx_name;
    }

    public String getYcjx_content() {
        return ycjx_content;
    }

    public void setYcjx_content(String ycjx_content) {
        this.ycjx_content = ycjx_content;
    }

    public String getYcjx_fullAppPhoto() {
        return ycjx_fullAppPhoto;
    }

    public void setYcjx_fullAppPhoto(String ycjx_fullAppPhoto) {
        this.ycjx_fullAppPhoto = ycjx_fullAppPhoto;
    }

    public String getYcjx_url() {
        return ycjx_url;
    }

    public void setYcjx_url(String ycjx_url) {
        this.ycjx_url = ycjx_url;
    }

    /**
     * This is the only constructor, so every instance is built here. The argument order differs
     * from the field order: the id comes fifth, after the url. Because all arguments are strings,
     * swapped arguments still compile.
     */
    public RemoteMonitorBean(String name, String content, String fullAppPhoto, String url, String ycjx_Id,String serveSummary) {
        this.ycjx_name = name;
        this.ycjx_content = content;
        this.ycjx_fullAppPhoto = fullAppPhoto;
        this.ycjx_url = url;
        this.ycjx_Id = ycjx_Id;
        this.serveSummary = serveSummary;
    }

    public String getServeSummary() {
        return serveSummary;
    }

    public void setServeSummary(String serveSummary) {
        this.serveSummary = serveSummary;
    }
}
