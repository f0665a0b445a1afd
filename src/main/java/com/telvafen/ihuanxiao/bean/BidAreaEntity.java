/*
 * Mutable bean for one selectable service area; every stored field has a setter so callers fill it
 * in, and lists of these beans are then ordered through compareTo on mTitle.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * 可选的服务区域，按城市拼音首字母(mTitle)分组排序
 */
public class BidAreaEntity implements Comparable<BidAreaEntity> {

    private String code;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String mTitle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Joins city and area with one space, e.g. city "X" and area "Y" give "X Y"; a null field
     * shows up as the text "null".
     */
    public String getmContent() {
        return city + " " + area;
    }

    @Override
    public int compareTo(BidAreaEntity another) {
        // Plain String order on mTitle, so "A" sorts before "B" and uppercase letters before
        // lowercase; both titles must be non-null or this throws NullPointerException.
        return mTitle.compareTo(another.mTitle);
    }
}
