/*
 * Holds one payType entry's name, code and id, fixed at construction. There are no setters, so
 * changing any value needs a new instance.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class payTypeBean implements Serializable {
    private String payType_name;
    private String payType_code;
    private String payType_Id;

    /**
     * Arguments go in the order name, code, id; all are Strings, so a swapped pair compiles
     * unnoticed.
     */
    public payTypeBean(String payType_name, String payType_code, String payType_Id) {
        this.payType_name = payType_name;
        this.payType_code = payType_code;
        this.payType_Id = payType_Id;
    }

    public String getPayType_name() {
        return payType_name;
    }

    public String getPayType_code() {
        return payType_code;
    }

    public String getPayType_Id() {
        return payType_Id;
    }
}
