/*
 * Holds one detail row in two independent sets of fields: private ones reached through accessors,
 * and public fields with no accessors that callers read and write directly.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 红包明细bean
 */
public class HongBaoDetailBean implements Serializable {
private String titleName;
private String strDealing;
private String strDate;
private boolean plus;
private String money;

    /**
     * Neither constructor touches these public fields, so they stay null, false or 0 until
     * assigned.
     */
    public String recordTime;
    public String title;
    public String money2;
    public String unit;
    public boolean success;
    public int type;
    public HongBaoDetailBean(){

    }
    /**
     * The parameter order is titleName, strDate, money; strDealing stays null and plus stays
     * false.
     */
    public HongBaoDetailBean(String titleName,String strDate,String money){
        this.titleName = titleName;
        this.strDate = strDate;
        this.money = money;
    }
    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getStrDealing() {
        return strDealing;
    }

    public void setStrDealing(String strDealing) {
        this.strDealing = strDealing;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
