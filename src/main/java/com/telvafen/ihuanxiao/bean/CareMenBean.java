/*
 * Serializable bean for a cared-for person with id, appellation, avatar, binding, sex, phone and
 * acquiescent; sex, phone and acquiescent have setters but no getters in this class.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 关心的人
 */
public class CareMenBean implements Serializable {

    /**
     * The field is spelled Id with a capital I; getId and setId read and write it.
     */
    private String Id;
    private String appellation;
    private String avatar;
    private String binding;
    private String sex;
    private String phone;
    private boolean acquiescent;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAcquiescent(boolean acquiescent) {
        this.acquiescent = acquiescent;
    }
}
