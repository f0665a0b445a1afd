/*
 * Serializable record with public time, date, money, account and int type fields, read and written
 * directly without accessors.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class HongbaoTixianHistoryBean implements Serializable {
    public String time;
    public String date;
    public String money;
    public String account;
    public int type;
}
