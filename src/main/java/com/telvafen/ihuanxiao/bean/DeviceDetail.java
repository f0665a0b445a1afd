/*
 * Adds to Result one DeviceEntityBean describing a device and the person it belongs to. It holds
 * the owner's id, avatar and appellation, power, category code, a phone number, an online flag,
 * and a last known time, coordinates, city and position. The nested class is static, so it can be
 * built without a DeviceDetail instance, and every accessor only reads or writes its own field.
 */
package com.telvafen.ihuanxiao.bean;

public class DeviceDetail extends Result{

    /**
     * Null until set, so callers must check it before reading any device field.
     */
    private DeviceEntityBean deviceEntity;

    public DeviceEntityBean getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntityBean deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    public static class DeviceEntityBean {

        /**
         * healthUserId is an int and reads 0 when never set, while every other value except online
         * is a string.
         */
        private int healthUserId;
        private String avatar;
        private String appellation;
        /**
         * power is a string too, so comparing it with a number needs a parse first.
         */
        private String power;
        private String categoryCode;
        private String oneKeyPhone;
        private boolean online;
        /**
         * lastTime, lng and lat are kept as text, so any date or number work needs parsing first,
         * and an unset value stays null.
         */
        private String lastTime;
        private String lng;
        private String lat;
        private String city;
        private String lastPosition;


        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(String lastPosition) {
            this.lastPosition = lastPosition;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }



        public int getHealthUserId() {
            return healthUserId;
        }

        public void setHealthUserId(int healthUserId) {
            this.healthUserId = healthUserId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getOneKeyPhone() {
            return oneKeyPhone;
        }

        public void setOneKeyPhone(String oneKeyPhone) {
            this.oneKeyPhone = oneKeyPhone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
