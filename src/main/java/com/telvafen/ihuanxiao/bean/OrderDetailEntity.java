/*
 * Models one order's detail response: a success flag, an Entity with the order's fields and
 * several nested objects, and a SorderEvaluation with date, text and score. It does not extend
 * Result, so it carries its own success flag and has no message or loginFlag. Every nested type is
 * a non-static inner class of OrderDetailEntity, not of Entity, so each instance references the
 * outer response object. All state is read through getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {
    /**
     * This is the class's own flag rather than Result's, and it defaults to false when unset.
     */
    private boolean success;
    private Entity entity;
    private SorderEvaluation sorderEvaluation;

    /**
     * Named getSuccess rather than isSuccess as in Result, and the two types are unrelated, so
     * code written against Result cannot take this object.
     */
    public boolean getSuccess() {
        return success;
    }

    public Entity getEntity() {
        return entity;
    }

    public SorderEvaluation getSorderEvaluation() {
        return sorderEvaluation;
    }

    /**
     * The order record; its nested status, source, serve, option, pay type and taocanOrder objects
     * all start null, so chained calls like getStatus().getCode() need null checks.
     */
    public class Entity implements Serializable {
        private String orderNumber;
        private String createTime;
        private String serveTime;
        private String orderType;
        private String areaProjectCode;
        private String serviceTelephone;
        private String contactMan;
        private String mobilePhone;
        private String address;
        private String remark;
        private int serveCount;
        /**
         * money and balanceAmount are doubles, so sums carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; format amounts before display.
         */
        private double money;
        private double balanceAmount;
        /**
         * Two pairs of independent booleans: nothing here ties offerInvoice to supportOfferInvoice
         * or deliver to supportDeliver, and their getters mix is and get prefixes.
         */
        private boolean supportOfferInvoice;
        private boolean offerInvoice;
        private boolean supportDeliver;
        private boolean deliver;
        private Status status;
        private Source source;
        private Serve serve;
        private ServeOption serveOption;
        private PayType payType;
        private TaocanOrder taocanOrder;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getServeTime() {
            return serveTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getAreaProjectCode() {
            return areaProjectCode;
        }

        public String getServiceTelephone() {
            return serviceTelephone;
        }

        public String getContactMan() {
            return contactMan;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public int getServeCount() {
            return serveCount;
        }

        public double getMoney() {
            return money;
        }

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public boolean isSupportOfferInvoice() {
            return supportOfferInvoice;
        }

        public boolean getOfferInvoice() {
            return offerInvoice;
        }

        public boolean isSupportDeliver() {
            return supportDeliver;
        }

        public boolean isDeliver() {
            return deliver;
        }

        public Status getStatus() {
            return status;
        }

        public Source getSource() {
            return source;
        }

        public Serve getServe() {
            return serve;
        }

        public ServeOption getServeOption() {
            return serveOption;
        }

        public PayType getPayType() {
            return payType;
        }

        public TaocanOrder getTaocanOrder() {
            return taocanOrder;
        }
    }

    /**
     * Status and Source each wrap a single code string.
     */
    public class Status implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public class Source implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }

    /**
     * The getter for canBook is getCanBook, and marketPrice is a double like the order amounts.
     */
    public class Serve implements Serializable {
        private String id;
        private String name;
        private double marketPrice;
        private boolean canBook;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public boolean getCanBook() {
            return canBook;
        }
    }

    public class ServeOption implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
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
     * Carries its own order number, separate from the one in Entity, and a nested Taocan with a
     * name and a taocanNumber.
     */
    public class TaocanOrder implements Serializable {
        private String orderNumber;
        private Taocan taocan;

        public String getOrderNumber() {
            return orderNumber;
        }

        public Taocan getTaocan() {
            return taocan;
        }
    }

    public class Taocan implements Serializable {
        private String name;
        private String taocanNumber;

        public String getName() {
            return name;
        }

        public String getTaocanNumber() {
            return taocanNumber;
        }
    }

    /**
     * The evaluation date and text are strings; score is a float that defaults to 0 when absent.
     */
    public class SorderEvaluation implements Serializable {
        private String evaluateDate;
        private String content;
        private float score;

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public String getContent() {
            return content;
        }

        public float getScore() {
            return score;
        }
    }
}
