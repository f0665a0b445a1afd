/*
 * Holds device messages: each Msg carries id, title, content, type, read flag and send time, plus
 * the device imei, the health user's id and name, location, alert time, rest status and a phone
 * number.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceMsg extends Result {
    private List<Msg> list;

    public List<Msg> getList() {
        return list;
    }

    /**
     * Inner class tied to an enclosing DeviceMsg; sendTime and alertTime are kept as strings and
     * never parsed here.
     */
    public class Msg implements Serializable {
        private String id;
        private String content;
        private boolean read;
        private String sendTime;
        private String type;
        private String title;
        /**
         * Kept as a string, so leading zeros in the identifier are preserved.
         */
        private String imei;
        private String healthUserId;
        private String healthUserName;
        private String location;
        private String alertTime;
        /**
         * Read through isRestStatus and false when never set.
         */
        private boolean restStatus;
        private String phone;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isRead() {
            return read;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImei() {
            return imei;
        }

        public String getHealthUserId() {
            return healthUserId;
        }

        public String getHealthUserName() {
            return healthUserName;
        }

        public String getLocation() {
            return location;
        }

        public String getAlertTime() {
            return alertTime;
        }

        public boolean isRestStatus() {
            return restStatus;
        }

        public String getPhone() {
            return phone;
        }
    }
}
