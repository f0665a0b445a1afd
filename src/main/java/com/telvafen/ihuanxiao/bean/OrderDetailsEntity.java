/*
 * Models an order's detail response built on Result: an Entity with serve names, count, amount,
 * schedule, contact details, start and finish remarks and photos, and a voice clip, plus a list of
 * CallList records and a SorderEvaluation with text and score. Its inner types share names with
 * those in OrderDetailEntity but are separate classes with different fields, so instances of the
 * two cannot be mixed. All fields are read through getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsEntity extends Result {
    private Entity entity;
    /**
     * The list of call records starts null, so check it before iterating.
     */
    private List<CallList> callList;
    private SorderEvaluation sorderEvaluation;

    public Entity getEntity() {
        return entity;
    }

    public List<CallList> getCallList() {
        return callList;
    }

    public SorderEvaluation getSorderEvaluation() {
        return sorderEvaluation;
    }

    public class Entity implements Serializable {
        private String orderNumber;
        private String serveName;
        private String serveOptionName;
        private int serveCount;
        /**
         * The amount is a String here, while OrderDetailEntity holds money as a double, so parse
         * it before arithmetic.
         */
        private String money;
        private String serveTime;
        private String address;
        private String mobilePhone;
        private String contactMan;
        private String remark;
        private String startServeRemark;
        /**
         * Photos are held in single Strings, not in lists.
         */
        private String startServePhotos;
        private String finishServeRemark;
        private String finishServePhotos;
        /**
         * voice and voiceLength are both Strings; parse the length before using it as a number.
         */
        private String voice;
        private String voiceLength;
        /**
         * Status here has both code and name, while PayType has only a name; both objects start
         * null.
         */
        private Status status;
        private PayType payType;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getServeName() {
            return serveName;
        }

        public String getServeOptionName() {
            return serveOptionName;
        }

        public int getServeCount() {
            return serveCount;
        }

        public String getMoney() {
            return money;
        }

        public String getServeTime() {
            return serveTime;
        }

        public String getAddress() {
            return address;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getContactMan() {
            return contactMan;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartServeRemark() {
            return startServeRemark;
        }

        public String getStartServePhotos() {
            return startServePhotos;
        }

        public String getFinishServeRemark() {
            return finishServeRemark;
        }

        public String getFinishServePhotos() {
            return finishServePhotos;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoiceLength() {
            return voiceLength;
        }

        public Status getStatus() {
            return status;
        }

        public PayType getPayType() {
            return payType;
        }
    }

    public class Status implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public class PayType implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One call record: comment, remark, insert time and address, all as strings.
     */
    public class CallList implements Serializable {
        private String callRecordcomment;
        private String remark;
        private String insertTime;
        private String detailAddress;

        public String getCallRecordcomment() {
            return callRecordcomment;
        }

        public String getRemark() {
            return remark;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getDetailAddress() {
            return detailAddress;
        }
    }

    /**
     * This evaluation has no date, unlike the one in OrderDetailEntity; score defaults to 0 when
     * absent.
     */
    public class SorderEvaluation implements Serializable {
        private String content;
        private float score;

        public String getContent() {
            return content;
        }

        public float getScore() {
            return score;
        }
    }
}
