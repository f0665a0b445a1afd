/*
 * Lists member cards on top of the shared Result fields; each MemberCardItem exposes read-only
 * card data such as number, buy time, amount and status, plus two flags, addStatus and check, that
 * callers can change.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MemberCard extends Result {
    private List<MemberCardItem> list;

    public List<MemberCardItem> getList() {
        return list;
    }

    /**
     * Inner class, so each item holds a reference to its MemberCard.
     */
    public class MemberCardItem implements Serializable {
        private int id;
        private String name;
        private String cardNumber;
        private String remark;
        private String buyTime;
        /**
         * The amount is kept as a String, so any arithmetic needs parsing first.
         */
        private String cardMonney;
        private String reservedPhoneNumber;
        private String status;
        /**
         * addStatus and check are the only mutable fields; both start false and change only
         * through their setters.
         */
        private boolean addStatus;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getCardMonney() {
            return cardMonney;
        }

        public String getReservedPhoneNumber() {
            return reservedPhoneNumber;
        }

        public String getStatus() {
            return status;
        }

        public boolean isAddStatus() {
            return addStatus;
        }

        public void setAddStatus(boolean addStatus) {
            this.addStatus = addStatus;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
