/*
 * Pairs an SSID with a selection flag; the SSID is fixed at construction, while the flag starts
 * false and can be toggled.
 */
package com.telvafen.ihuanxiao.bean;

public class ManualConnectBean {
    private String ssid;
    private boolean select;

    public ManualConnectBean(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
