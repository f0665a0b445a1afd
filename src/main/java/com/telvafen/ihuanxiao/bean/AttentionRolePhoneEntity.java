/*
 * Result reply holding two strings, binding and phone, with getters only.
 */
package com.telvafen.ihuanxiao.bean;



public class AttentionRolePhoneEntity extends Result {
    private String binding;
    private String phone;

    public String getBinding() {
        return binding;
    }

    public String getPhone() {
        return phone;
    }
}
