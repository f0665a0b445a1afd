/*
 * Adds to Result one EntityBean holding a box's status as eight strings, from current_ceil_id to
 * is_online. EntityBean is static, so it can be built on its own, and each accessor only reads or
 * writes one field.
 */
package com.telvafen.ihuanxiao.bean;

public class DrugBoxStatus extends Result{

    /**
     * Null until set, so check it before reading the status fields.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * current_ceil_id is text too, so it is matched as text, not as a number.
         */
        private String current_ceil_id;
        private String uncap;
        private String rotate;
        /**
         * Even values whose names suggest numbers or flags, such as battery and is_online, are
         * strings. Callers must compare text or parse, and an absent value is null rather than 0
         * or false.
         */
        private String battery;
        private String battery_volume;
        private String wifi;
        private String gsm;
        private String is_online;

        public String getCurrent_ceil_id() {
            return current_ceil_id;
        }

        public void setCurrent_ceil_id(String current_ceil_id) {
            this.current_ceil_id = current_ceil_id;
        }

        public String getUncap() {
            return uncap;
        }

        public void setUncap(String uncap) {
            this.uncap = uncap;
        }

        public String getRotate() {
            return rotate;
        }

        public void setRotate(String rotate) {
            this.rotate = rotate;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public String getBattery_volume() {
            return battery_volume;
        }

        public void setBattery_volume(String battery_volume) {
            this.battery_volume = battery_volume;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getGsm() {
            return gsm;
        }

        public void setGsm(String gsm) {
            this.gsm = gsm;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }
    }
}
