/*
 * Adds a level name and a bought-product flag to the shared Result fields.
 */
package com.telvafen.ihuanxiao.bean;



public class MemberInfo extends Result {
    private String levelName;
    private boolean boughtProduct;

    public String getLevelName() {
        return levelName;
    }

    public boolean isBoughtProduct() {
        return boughtProduct;
    }
}
