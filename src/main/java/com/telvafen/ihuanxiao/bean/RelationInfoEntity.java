/*
 * Puts a related person's appellation, name, sex, phone, ID card and association time directly on
 * the Result fields as read-only strings, without nesting them in an Entity.
 */
package com.telvafen.ihuanxiao.bean;



public class RelationInfoEntity extends Result {
    private String appellation;
    private String name;
    private String sex;
    private String phone;
    private String idcard;
    private String associatedTime;

    public String getAppellation() {
        return appellation;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAssociatedTime() {
        return associatedTime;
    }
}
