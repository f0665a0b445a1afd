/*
 * Adds to Result a list of HealthUserList records, each describing one person and, through
 * equipmentList, the devices tied to them as EquipmentList entries of imei, name and number. Both
 * nested types are non-static inner classes, so creating one needs an enclosing
 * ChangeCareManEntity. Neither is Serializable, unlike the similar CarePeopleEntity.HealthUser.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class ChangeCareManEntity extends Result{
    /**
     * Holds the person records and is null when never set.
     */
    private List<HealthUserList> healthUserList;

    public void setHealthUserList(List<HealthUserList> healthUserList) {
        this.healthUserList = healthUserList;
    }

    public List<HealthUserList> getHealthUserList() {
        return healthUserList;
    }

    /**
     * One device entry: number is an int that reads 0 when never set, and imei and name stay null.
     */
    public class EquipmentList {
        private String imei;
        private String name;
        private int number;

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImei() {
            return imei;
        }

    }

    /**
     * Despite the plural name, each instance is one person record; haveDevice is a separate flag
     * that no code here derives from whether equipmentList is empty.
     */
    public class HealthUserList {
        private int Id;
        private boolean acquiescent;
        private String appellation;
        private String avatar;
        private boolean binding;
        /**
         * Null until set, so callers must check it before iterating; the getter returns the stored
         * list itself.
         */
        private List<EquipmentList> equipmentList;
        private boolean haveDevice;
        private String sex;
        private String phone;
        /**
         * Like the other flags here, read through a get-prefixed accessor rather than an
         * is-prefixed one.
         */
        private boolean userUpdate;

        public void setUserUpdate(boolean userUpdate) {
            this.userUpdate = userUpdate;
        }

        public boolean getUserUpdate() {
            return userUpdate;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setBinding(boolean binding) {
            this.binding = binding;
        }

        public boolean getBinding() {
            return binding;
        }

        public void setHaveDevice(boolean haveDevice) {
            this.haveDevice = haveDevice;
        }

        public boolean getHaveDevice() {
            return haveDevice;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAcquiescent(boolean acquiescent) {
            this.acquiescent = acquiescent;
        }

        public boolean getAcquiescent() {
            return acquiescent;
        }

        public void setEquipmentList(List<EquipmentList> equipmentList) {
            this.equipmentList = equipmentList;
        }

        public List<EquipmentList> getEquipmentList() {
            return equipmentList;
        }
    }
}
