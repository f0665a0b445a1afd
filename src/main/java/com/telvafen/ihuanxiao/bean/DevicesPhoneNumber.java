/*
 * Result reply carrying a single device phone number as a string.
 */
package com.telvafen.ihuanxiao.bean;



public class DevicesPhoneNumber extends Result {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
