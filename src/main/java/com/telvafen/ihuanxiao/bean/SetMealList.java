/*
 * Result subtype carrying a list of SetMeal entries. Each entry exposes a name, an order number, a
 * package number, a maturity time, a colour string and a status, all as strings, plus left and
 * total amounts as ints; every field is read-only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SetMealList extends Result {
    private List<SetMeal> list;

    public List<SetMeal> getList() {
        return list;
    }

    public class SetMeal implements Serializable {
        private String name;
        private String orderNumber;
        private String taocanNumber;
        private String maturityTime;
        private String appColor;
        private String status;
        /**
         * leftAmount and totalAmount are primitive ints, so an absent value reads as 0 rather than
         * null; nothing here requires leftAmount to be at most totalAmount.
         */
        private int leftAmount;
        private int totalAmount;

        public String getName() {
            return name;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getTaocanNumber() {
            return taocanNumber;
        }

        public String getMaturityTime() {
            return maturityTime;
        }

        public String getAppColor() {
            return appColor;
        }

        public String getStatus() {
            return status;
        }

        public int getLeftAmount() {
            return leftAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }
    }
}
