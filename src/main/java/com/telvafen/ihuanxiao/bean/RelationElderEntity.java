/*
 * Adds a detail URL and an Entity with a person's name, sex, phone, ID card number and remark to
 * the Result fields; all of them are read-only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class RelationElderEntity extends Result {
    private String infoDetailUrl;
    private Entity entity;

    public String getInfoDetailUrl() {
        return infoDetailUrl;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Inner class holding only strings, so sex is stored as text rather than as a number.
     */
    public class Entity implements Serializable {
        private String name;
        private String sex;
        private String mobilePhone;
        private String idCard;
        private String remark;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRemark() {
            return remark;
        }
    }
}
