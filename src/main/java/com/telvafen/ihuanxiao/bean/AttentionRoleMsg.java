/*
 * Extends Result with one HealhUser and a list of RoleInfo entries held in plain mutable fields;
 * these nested types are also the types used by AttentionRoleBean's healhUser and list fields.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class AttentionRoleMsg extends Result{

    private HealhUser healhUser;
    /**
     * The list stays null until setList is called, and setList keeps the caller's reference
     * without copying.
     */
    private List<RoleInfo> list;

    public void setHealhUser(HealhUser healhUser) {
        this.healhUser = healhUser;
    }

    public HealhUser getHealhUser() {
        return healhUser;
    }

    public void setList(List<RoleInfo> list) {
        this.list = list;
    }

    public List<RoleInfo> getList() {
        return list;
    }

    /**
     * Non-static inner class, so code building one for AttentionRoleBean.setHealhUser must first
     * have an AttentionRoleMsg instance, for example msg.new HealhUser().
     */
    public class HealhUser {

        private String appellation;
        private String avatar;
        private int Id;
        private String sex;
        private String roleRemark;

        public void setRoleRemark(String roleRemark) {
            this.roleRemark = roleRemark;
        }

        public String getRoleRemark() {
            return roleRemark;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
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
    }

    /**
     * Each entry carries a type string, its own Id, a roleRecordId and a refusal flag; the flag
     * defaults to false and roleRecordId to 0 until set.
     */
    public class RoleInfo {

        private String type;
        private int Id;
        /**
         * int here, while AttentionPeopleDetailEntity.RoleEntity stores roleRecordId as a String.
         */
        private int roleRecordId;
        private boolean isNotAllow;

        public void setRoleRecordId(int roleRecordId) {
            this.roleRecordId = roleRecordId;
        }

        public int getRoleRecordId() {
            return roleRecordId;
        }

        public void setIsNotAllow(boolean isNotAllow) {
            this.isNotAllow = isNotAllow;
        }

        public boolean getIsNotAllow() {
            return isNotAllow;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
