/*
 * Holds a list of follow-request messages, each an ApplyMsg with its text, read flag, send time
 * and status, and each pointing to a FollwPeople with that person's id and status.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyAttentionMsg extends Result {
    private List<ApplyMsg> list;

    /**
     * Returns the stored list itself, not a copy, and null when nothing ever set it.
     */
    public List<ApplyMsg> getList() {
        return list;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing ApplyAttentionMsg and
     * cannot be built on its own.
     */
    public class ApplyMsg implements Serializable {
        private String id;
        private String content;
        private boolean read;
        private String sendTime;
        private String status;
        private FollwPeople follwPeople;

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

        public String getStatus() {
            return status;
        }

        public FollwPeople getFollwPeople() {
            return follwPeople;
        }
    }

    public class FollwPeople implements Serializable {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
