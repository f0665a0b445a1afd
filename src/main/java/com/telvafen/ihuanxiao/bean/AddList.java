/*
 * Address record that is never changed after construction. All eleven fields are set once by the
 * constructor and only read through getters, and toString lists every field by name.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class AddList implements Serializable {
    private String orderaddrid;
    /**
     * Held separately from the province, city, area, street, community and detail parts. The
     * constructor does not derive one from the others.
     */
    private String address;
    private String userName;
    private String community;
    private String street;
    private String province;
    private String city;
    private String area;
    private String detail;
    private String mobilePhone;
    /**
     * A String, not a boolean; its allowed values are whatever the caller passes.
     */
    private String acquiescent;

    /**
     * All parameters are positional Strings, so swapping two arguments still compiles. The order
     * is orderaddrid, address, userName, community, street, province, city, area, detail,
     * mobilePhone, acquiescent.
     */
    public AddList(String orderaddrid, String address, String userName, String community, String street,
                   String province, String city, String area, String detail, String mobilePhone, String acquiescent) {
        this.orderaddrid = orderaddrid;
        this.address = address;
        this.userName = userName;
        this.community = community;
        this.street = street;
        this.province = province;
        this.city = city;
        this.area = area;
        this.detail = detail;
        this.mobilePhone = mobilePhone;
        this.acquiescent = acquiescent;
    }

    public String getOrderaddrid() {
        return orderaddrid;
    }

    public String getAddress() {
        return address;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommunity() {
        return community;
    }

    public String getStreet() {
        return street;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetail() {
        return detail;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getAcquiescent() {
        return acquiescent;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null", and the phone number and full address appear in
        // the output.
        return "AddList{orderaddrid=" + orderaddrid + ", address=" + address + ", userName=" + userName
                + ", community=" + community + ", street=" + street + ", province=" + province + ", city=" + city
                + ", area=" + area + ", detail=" + detail + ", mobilePhone=" + mobilePhone
                + ", acquiescent=" + acquiescent + "}";
    }
}
