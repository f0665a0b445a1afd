// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    /**
     * This stub has no setters, unlike the SDK's setLatitude and its kin, so only LocationClient
     * fills these fields.
     */
    int locType;
    double latitude, longitude;
    String province, city, district;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
