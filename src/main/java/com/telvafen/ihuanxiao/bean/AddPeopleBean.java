/*
 * Mutable, Serializable holder for a role, a sex and a photo URL, plus an added flag, each with a
 * plain getter and setter.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class AddPeopleBean implements Serializable {
    private String role;
    private String sex;
    private String photoUrl;
    /**
     * Starts false; only setAdded changes it.
     */
    private boolean added;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
