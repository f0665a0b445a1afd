/*
 * Wraps one Entity describing a medicine box: device type, sn, cell amount and firmware version,
 * all strings.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class DrugBoxInfo extends Result {
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public class Entity implements Serializable {
        private String device_type;
        private String device_sn;
        /**
         * The amount is a String, so using it as a count requires parsing, and non-numeric text
         * makes Integer.parseInt throw NumberFormatException.
         */
        private String device_ceil_amount;
        private String firmware_version;

        public String getDevice_type() {
            return device_type;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice_ceil_amount() {
            return device_ceil_amount;
        }

        public String getFirmware_version() {
            return firmware_version;
        }
    }
}
