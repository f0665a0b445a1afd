/*
 * Extends Result with three independent update flags, one HealhUser and a list of RoleInfo
 * entries. The user and list fields are typed with the nested classes of AttentionRoleMsg, while
 * the HealhUser and RoleInfo classes declared here are separate types with matching members.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

/**
 * 我关注的基本信息
 */
public class AttentionRoleBean extends Result {

    /**
     * dataNew, documentNew and reportNew all default to false and are set separately; nothing here
     * derives one from another.
     */
    private boolean dataNew;
    //文档是否有更新
    private boolean documentNew;
    //报告是否有更新
    private boolean reportNew;

    public boolean isDataNew() {
        return dataNew;
    }

    public void setDataNew(boolean dataNew) {
        this.dataNew = dataNew;
    }

    public boolean isDocumentNew() {
        return documentNew;
    }

    public void setDocumentNew(boolean documentNew) {
        this.documentNew = documentNew;
    }

    public boolean isReportNew() {
        return reportNew;
    }

    public void setReportNew(boolean reportNew) {
        this.reportNew = reportNew;
    }

    /**
     * AttentionRoleMsg.HealhUser and this class's own HealhUser have the same members but are
     * distinct types, so an instance of the local one can't be passed to setHealhUser.
     */
    private AttentionRoleMsg.HealhUser healhUser;
    /**
     * Holds the caller's list of AttentionRoleMsg.RoleInfo by reference; it stays null until
     * setList is called.
     */
    private List<AttentionRoleMsg.RoleInfo> list;

    public void setHealhUser(AttentionRoleMsg.HealhUser healhUser) {
        this.healhUser = healhUser;
    }

    public AttentionRoleMsg.HealhUser getHealhUser() {
        return healhUser;
    }

    public void setList(List<AttentionRoleMsg.RoleInfo> list) {
        this.list = list;
    }

    public List<AttentionRoleMsg.RoleInfo> getList() {
        return list;
    }

    /**
     * Non-static inner class, created only through an AttentionRoleBean instance; it shares member
     * names with AttentionRoleMsg.HealhUser but not its type.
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

    public class RoleInfo {

        private String type;
        private int Id;
        private int roleRecordId;
        private boolean isNotAllow;

        public void setRoleRecordId(int roleRecordId) {
            this.roleRecordId = roleRecordId;
        }

        public int getRoleRecordId() {
            return roleRecordId;
        }

        /**
         * The getter and setter both keep the Is prefix, so the bean property is named isNotAllow
         * rather than notAllow as in AttentionDetails.UserInfo.
         */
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
