/*
 * Wraps one DeviceEntityBean on top of Result; the field stays null until setDeviceEntity is
 * called.
 */
package com.telvafen.ihuanxiao.bean;

public class RefreshLocation extends Result {

    private DeviceEntityBean deviceEntity;

    public DeviceEntityBean getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntityBean deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    /**
     * Static nested, so it can be created without an enclosing RefreshLocation.
     */
    public static class DeviceEntityBean {

        private String lastPosition;
        private String lastTime;
        /**
         * lat and lng are kept as Strings. Callers must parse them, for example with
         * Double.parseDouble, and handle null or non-numeric text themselves.
         */
        private String lat;
        private String lng;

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

        public String getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(String lastPosition) {
            this.lastPosition = lastPosition;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
