/*
 * Response model for an activity's booking and payment details. On top of what Result carries, it
 * holds the account balance, the offered payment types, and an Entity describing the activity with
 * its Options. Every type here has fields and getters only, so values reach them without any
 * setter or constructor shown.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityMessage extends Result {
    private String balanceAmount;
    private List<PayType> payType;
    /**
     * Null until set; none of these getters substitutes a default.
     */
    private Entity entity;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public List<PayType> getPayType() {
        return payType;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Non-static inner classes, so every Entity, Options and PayType instance is tied to an
     * enclosing ActivityMessage.
     */
    public class Entity implements Serializable {
        /**
         * Most prices are doubles, but marketPrice is a String, so callers must parse it
         * themselves.
         */
        private double min_price;
        private List<Options> options;
        private long activityPriceManageId;
        private int minCount;
        private double minCountPrice;
        private String code;
        private boolean canBook;
        private boolean offerInvoice;
        private boolean canOfflinePay;
        private String name;
        private String marketPrice;
        private String id;
        private String doServeFirstTime;
        private String doServeLastDays;

        public double getMin_price() {
            return min_price;
        }

        public List<Options> getOptions() {
            return options;
        }

        public long getActivityPriceManageId() {
            return activityPriceManageId;
        }

        public int getMinCount() {
            return minCount;
        }

        public double getMinCountPrice() {
            return minCountPrice;
        }

        public String getCode() {
            return code;
        }

        public boolean isCanBook() {
            return canBook;
        }

        public boolean isOfferInvoice() {
            return offerInvoice;
        }

        public boolean isCanOfflinePay() {
            return canOfflinePay;
        }

        public String getName() {
            return name;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getId() {
            return id;
        }

        public String getDoServeFirstTime() {
            return doServeFirstTime;
        }

        public String getDoServeLastDays() {
            return doServeLastDays;
        }
    }

    /**
     * Each option repeats the entity's activityPriceManageId, minCount, minCountPrice and
     * marketPrice fields, and adds its own id, name and minOptionPrice.
     */
    public class Options implements Serializable {
        private String id;
        private String name;
        private long activityPriceManageId;
        private int minCount;
        private double minOptionPrice;
        private double minCountPrice;
        private String marketPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getActivityPriceManageId() {
            return activityPriceManageId;
        }

        public int getMinCount() {
            return minCount;
        }

        public double getMinOptionPrice() {
            return minOptionPrice;
        }

        public double getMinCountPrice() {
            return minCountPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }
    }

    /**
     * A payment type with id, name and code. getPayType returns the list field itself, so editing
     * the returned list edits this response.
     */
    public class PayType implements Serializable {
        private String id;
        private String name;
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
