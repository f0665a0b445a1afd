/*
 * Public fields only: a string list that starts empty and two account strings left null.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.ArrayList;

/**
 * 红包账户
 */
public class HongbaoAccountBean {
    public ArrayList<String> strList = new ArrayList<>();

    public String alipayName, alipayAccount;
}
