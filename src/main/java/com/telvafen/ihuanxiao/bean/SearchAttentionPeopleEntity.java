/*
 * Result subtype carrying a list of people entries, each with an avatar URL, nickname, phone
 * number and status as strings. No constructor or setter exists, so the fields only hold values
 * written by reflection or deserialization.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SearchAttentionPeopleEntity extends Result {
    private List<Entity> list;

    public List<Entity> getList() {
        return list;
    }

    public class Entity implements Serializable {
        private String headUrl;
        private String nickName;
        private String phoneNumber;
        /**
         * Status is kept as a raw string; nothing here maps its values to meanings.
         */
        private String status;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}
