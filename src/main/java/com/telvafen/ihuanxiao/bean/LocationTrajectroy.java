/*
 * Holds a location track as addressList entries, each with an address, lat and lon doubles, an int
 * sort value and a time string; setters let callers change any point.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class LocationTrajectroy extends Result {
    private List<AddressListBean> addressList;

    /**
     * Returns the stored list itself; the class never orders it by sort or time.
     */
    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public class AddressListBean implements Serializable {
        private String address;
        /**
         * Coordinates default to 0.0 when never set, and the class keeps no separate flag for a
         * missing point.
         */
        private double lat;
        private double lon;
        private int sort;
        private String time;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
