/*
 * Holds the list of people the user follows, each with id, avatar url, nick name, remark, mobile
 * number and a followRedPoint flag.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionPeopleEntity extends Result {
    private List<AttentionPeople> list;

    public List<AttentionPeople> getList() {
        return list;
    }

    /**
     * Inner, non-static class, so instances exist only alongside an enclosing
     * AttentionPeopleEntity.
     */
    public class AttentionPeople implements Serializable {
        private String id;
        private String headUrl;
        private String nickName;
        private String attentionRemark;
        private String mobilePhone;
        /**
         * Read through isFollowRedPoint and false when never set.
         */
        private boolean followRedPoint;

        public String getId() {
            return id;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAttentionRemark() {
            return attentionRemark;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public boolean isFollowRedPoint() {
            return followRedPoint;
        }
    }
}
