/*
 * Serializable push payload with entity_id, an int push_all value, and type_code and type_name
 * strings, all read through getters.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class Jpush implements Serializable {
    private String entity_id;
    private int push_all;
    private String type_code;
    private String type_name;

    public String getEntity_id() {
        return entity_id;
    }

    public int getPush_all() {
        return push_all;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }
}
