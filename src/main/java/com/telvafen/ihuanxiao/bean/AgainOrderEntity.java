/*
 * Holds a single order-style record as plain mutable state: order-level totals, a success flag, a
 * count and a message, one Entity describing the item with its Category and Options list, and a
 * list of PayType entries. Every accessor only reads or writes its own field, so nothing is
 * validated, copied or computed. Unset fields keep Java defaults: null for objects, 0 or 0.0 for
 * numbers, false for flags. The four nested classes are non-static inner classes, so each instance
 * holds a hidden reference to an enclosing AgainOrderEntity and must be created through one, for
 * example order.new Entity().
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape; adding, removing or retyping a field changes it, and previously serialized
 * instances then fail to read back.
 */
public class AgainOrderEntity implements Serializable{

    /**
     * Binary double, so summed prices can carry rounding residue, for example 0.1 + 0.2 yields
     * 0.30000000000000004; round or format before display or comparison.
     */
    private double totalPrice;
    /**
     * Kept as a String, unlike the double totalPrice, so it must be parsed before any arithmetic
     * and is null if never set.
     */
    private String balanceAmount;
    /**
     * Read through getSuccess rather than an is-prefixed getter; defaults to false, so an object
     * that was never filled in reads as unsuccessful.
     */
    private boolean success;
    private int count;
    private Entity entity;
    private String message;
    /**
     * setPayType stores the caller's list reference itself, so later changes to that list show
     * through getPayType, and a null argument leaves the field null.
     */
    private List<PayType> payType;


    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayType(List<PayType> payType) {
        this.payType = payType;
    }

    public List<PayType> getPayType() {
        return payType;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Non-static inner class: it can only be instantiated from an AgainOrderEntity instance, and
     * serializing a PayType also serializes its enclosing object.
     */
    public class PayType implements Serializable{

        private String name;
        private String code;
        /**
         * Named Id with a capital I; getId and setId are its only accessors, and the value is 0
         * until set.
         */
        private int Id;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }

    /**
     * Describes the single item on the order, grouping pricing, quantity limits, service timing,
     * capability flags, a Category and a list of Options as independent fields with no
     * cross-checks.
     */
    public class Entity implements Serializable{

        private String name;
        private double price;
        private String priceRemark;
        private String unit;
        private String appPhoto;
        private String subHead;
        private String fullAppPhoto;
        private String content;
        /**
         * minCountPrice, marketPrice and centerPrice default to 0.0, so an unset price can't be
         * told apart from a real zero price.
         */
        private double minCountPrice;
        private double marketPrice;
        private double centerPrice;
        /**
         * Both service-timing values are ints here, whereas AgainPackageOrderEntity.Entity stores
         * doServeFirstTime as a double; a cast from that double truncates, so 2.5 becomes 2.
         */
        private int doServeFirstTime;
        private int doServeLastDays;
        private boolean offerInvoice;
        private boolean canOfflinePay;
        private boolean canBook;
        private Category category;
        /**
         * setMinCount and setMaxCount accept any int, including negatives or a minimum above the
         * maximum; nothing here keeps minCount <= maxCount, and both are 0 until set.
         */
        private int minCount;
        private int maxCount;
        private String code;
        private int Id;
        /**
         * Holds the caller's list reference as given; a null list stays null, and an empty list is
         * stored as is.
         */
        private List<Options> options;

        private String areaProjectCode;
        private boolean deliver;

        private boolean supportMemberCard;

        public boolean isDeliver() {
            return deliver;
        }

        public void setDeliver(boolean deliver) {
            this.deliver = deliver;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSupportMemberCard() {
            return supportMemberCard;
        }

        public void setSupportMemberCard(boolean supportMemberCard) {
            this.supportMemberCard = supportMemberCard;
        }

        public String getAreaProjectCode() {
            return areaProjectCode;
        }

        public void setAreaProjectCode(String areaProjectCode) {
            this.areaProjectCode = areaProjectCode;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setPriceRemark(String priceRemark) {
            this.priceRemark = priceRemark;
        }

        public String getPriceRemark() {
            return priceRemark;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setAppPhoto(String appPhoto) {
            this.appPhoto = appPhoto;
        }

        public String getAppPhoto() {
            return appPhoto;
        }

        public void setSubHead(String subHead) {
            this.subHead = subHead;
        }

        public String getSubHead() {
            return subHead;
        }

        public void setFullAppPhoto(String fullAppPhoto) {
            this.fullAppPhoto = fullAppPhoto;
        }

        public String getFullAppPhoto() {
            return fullAppPhoto;
        }

        public void setCenterPrice(double centerPrice) {
            this.centerPrice = centerPrice;
        }

        public double getCenterPrice() {
            return centerPrice;
        }

        /**
         * Takes an int that widens to the double field on assignment, so setMarketPrice(199)
         * stores 199.0 and a fractional value can't be passed through this setter;
         * Options.setMarketPrice takes a double.
         */
        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setDoServeFirstTime(int doServeFirstTime) {
            this.doServeFirstTime = doServeFirstTime;
        }

        public int getDoServeFirstTime() {
            return doServeFirstTime;
        }

        public void setDoServeLastDays(int doServeLastDays) {
            this.doServeLastDays = doServeLastDays;
        }

        public int getDoServeLastDays() {
            return doServeLastDays;
        }

        public void setOfferInvoice(boolean offerInvoice) {
            this.offerInvoice = offerInvoice;
        }

        public boolean getOfferInvoice() {
            return offerInvoice;
        }

        public void setCanOfflinePay(boolean canOfflinePay) {
            this.canOfflinePay = canOfflinePay;
        }

        public boolean getCanOfflinePay() {
            return canOfflinePay;
        }

        public void setCanBook(boolean canBook) {
            this.canBook = canBook;
        }

        public boolean getCanBook() {
            return canBook;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public Category getCategory() {
            return category;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public double getMinCountPrice() {
            return minCountPrice;
        }

        public void setMinCountPrice(double minCountPrice) {
            this.minCountPrice = minCountPrice;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Per-option pricing and quantity limits with the same field names as Entity, each option
     * carrying its own price, unit, count range and Id; as an inner class it also references the
     * enclosing AgainOrderEntity.
     */
    public class Options implements Serializable{

        private String name;
        private double price;
        private String unit;
        private int minCount;
        private int maxCount;
        private double minCountPrice;
        private double marketPrice;
        private int Id;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMinCountPrice(double minCountPrice) {
            this.minCountPrice = minCountPrice;
        }

        public double getMinCountPrice() {
            return minCountPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }

    /**
     * Name, code and Id for the category returned by Entity.getCategory; like the other nested
     * classes, it needs an enclosing AgainOrderEntity to be created.
     */
    public class Category implements Serializable{

        private String name;
        private String code;
        private int Id;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }
}
