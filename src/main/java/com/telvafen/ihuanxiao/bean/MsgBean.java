/*
 * Models one push message with identity, display, order, report and share fields, a read marker
 * and a rest flag; every field has a public getter and setter, and read is also a public field
 * that can be written directly.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 推送消息
 */
public class MsgBean implements Serializable {

    private int id;
    private String code;
    private String content;
    private String ddxx;
    private String icon;
    /**
     * msg_id is a String kept apart from the int id; only the full constructor sets both at once.
     */
    private String msg_id;
    private String name;
    private String orderNumber;
    private String seekreport;
    /**
     * send_time is kept as text; no parsing or ordering happens in this class.
     */
    private String send_time;
    private String sharecontent;
    private String shareicon;
    private String sharetitle;
    private String shareurl;
    private String type;
    /** 是否已读："true"/"false" */
    public String read;
    /**
     * Defaults to false and is not touched by either constructor.
     */
    private boolean restStatus;

    /**
     * Leaves every field at its default: null strings, id 0 and restStatus false.
     */
    public MsgBean() {
    }

    /**
     * Sets eight fields; ddxx, orderNumber, seekreport, type, the four share fields and restStatus
     * stay null or false and must be set afterwards if needed.
     */
    public MsgBean(int id, String msg_id, String icon, String name, String code, String content, String send_time, String read) {
        this.id = id;
        this.msg_id = msg_id;
        this.icon = icon;
        this.name = name;
        this.code = code;
        this.content = content;
        this.send_time = send_time;
        this.read = read;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDdxx() {
        return ddxx;
    }

    public void setDdxx(String ddxx) {
        this.ddxx = ddxx;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSeekreport() {
        return seekreport;
    }

    public void setSeekreport(String seekreport) {
        this.seekreport = seekreport;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getShareicon() {
        return shareicon;
    }

    public void setShareicon(String shareicon) {
        this.shareicon = shareicon;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw string, which is null when neither the constructor argument nor setRead
     * supplied a value.
     */
    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public boolean isRestStatus() {
        return restStatus;
    }

    public void setRestStatus(boolean restStatus) {
        this.restStatus = restStatus;
    }
}
