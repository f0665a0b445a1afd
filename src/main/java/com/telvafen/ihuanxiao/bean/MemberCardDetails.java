/*
 * Describes one member card in a Result: an Entity with the card's identity and total, a list of
 * Details rows with per-transaction type, time and amounts, a status string and a flag named
 * exitsSafeProblem. Everything is read-only; no method here assigns any field, so each stays null,
 * 0 or false until filled from outside the class.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MemberCardDetails extends Result {
    private Entity entity;
    /**
     * Starts null, so callers should not assume an empty list.
     */
    private List<Details> list;
    private String status;
    private boolean exitsSafeProblem;

    public Entity getEntity() {
        return entity;
    }

    public List<Details> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public boolean isExitsSafeProblem() {
        return exitsSafeProblem;
    }

    public class Entity implements Serializable {
        private int id;
        private String name;
        private String cardNumber;
        private String buyTime;
        private String remark;
        private String reservedPhoneNumber;
        /**
         * Money values here and in Details are Strings, not numbers, so they must be parsed before
         * any arithmetic.
         */
        private String totalMoney;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getReservedPhoneNumber() {
            return reservedPhoneNumber;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }

    /**
     * One row per transaction; cardMoney and memberCardMoney are two separate String amounts, and
     * no relation between them is enforced here.
     */
    public class Details implements Serializable {
        private String type;
        private String rechargeTime;
        private String rechargeType;
        private String cardMoney;
        private String memberCardMoney;

        public String getType() {
            return type;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getCardMoney() {
            return cardMoney;
        }

        public String getMemberCardMoney() {
            return memberCardMoney;
        }
    }
}
