/*
 * Describes recharge data on top of Result: an ActivityMessage with id and URL, an Entity holding
 * the card number, a list of DiscountInfo tiers and a list of PayType options. Only PayType has
 * mutable state, its check flag.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class Recharge extends Result {
    private ActivityMessage activityMessage;
    private Entity entity;
    private List<DiscountInfo> list;
    private List<PayType> payType;

    public ActivityMessage getActivityMessage() {
        return activityMessage;
    }

    public Entity getEntity() {
        return entity;
    }

    public List<DiscountInfo> getList() {
        return list;
    }

    public List<PayType> getPayType() {
        return payType;
    }

    public class ActivityMessage implements Serializable {
        /**
         * The ids of ActivityMessage and PayType are long, not int.
         */
        private long id;
        private String activityUrl;

        public long getId() {
            return id;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }

    public class Entity implements Serializable {
        private String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }
    }

    public class DiscountInfo implements Serializable {
        /**
         * disount is a String while totalMoney and disountMoney are doubles, so comparing them
         * needs parsing.
         */
        private String disount;
        private String unit;
        /**
         * Doubles carry binary rounding, so format amounts before showing them.
         */
        private double totalMoney;
        private double disountMoney;

        public String getDisount() {
            return disount;
        }

        public String getUnit() {
            return unit;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getDisountMoney() {
            return disountMoney;
        }
    }

    public class PayType implements Serializable {
        private long id;
        private String code;
        private String name;
        /**
         * Starts false and changes only through setCheck; nothing here keeps just one PayType
         * checked at a time.
         */
        private boolean check;

        public long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
