/*
 * Extends Result with one contact Entity and a list of RoleEntity records, each held in plain
 * fields with getters and setters. The nested objects and the list are stored by reference and
 * stay null until set.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注详情
 */
public class AttentionPeopleDetailEntity extends Result {

    private Entity entity;
    private List<RoleEntity> list;

    public void setList(List<RoleEntity> list) {
        this.list = list;
    }

    public List<RoleEntity> getList() {
        return list;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Non-static inner class and, unlike RoleEntity, not Serializable; create it through an
     * enclosing instance, for example detail.new Entity().
     */
    public class Entity {

        private String mobilePhone;
        private String nickName;
        private String headUrl;
        /**
         * int here, whereas AttentionDetails uses long for its Id fields.
         */
        private int Id;
        private String attentionRemark;

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setAttentionRemark(String attentionRemark) {
            this.attentionRemark = attentionRemark;
        }

        public String getAttentionRemark() {
            return attentionRemark;
        }
    }

    /**
     * Serializable, but as a non-static inner class it holds a hidden reference to its enclosing
     * AttentionPeopleDetailEntity, so serializing one also writes that outer object and fails if
     * the outer object is not serializable.
     */
    public class RoleEntity implements Serializable{

        private String appellation;
        private boolean recordNew;
        private String avatar;
        private int Id;
        private String sex;
        private String roleRemark;
        /**
         * A String here, while AttentionDetails.UserInfo and AttentionRoleMsg.RoleInfo hold
         * roleRecordId as an int; converting needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String roleRecordId;

        /**
         * recordNew defaults to false until setRecordNew is called; the is-prefixed getter gives
         * the bean property name recordNew.
         */
        public boolean isRecordNew() {
            return recordNew;
        }

        public void setRecordNew(boolean recordNew) {
            this.recordNew = recordNew;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setRoleRemark(String roleRemark) {
            this.roleRemark = roleRemark;
        }

        public String getRoleRemark() {
            return roleRemark;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getAppellation() {
            return appellation;
        }

        public String getRoleRecordId() {
            return roleRecordId;
        }

        public void setRoleRecordId(String roleRecordId) {
            this.roleRecordId = roleRecordId;
        }
    }
}
