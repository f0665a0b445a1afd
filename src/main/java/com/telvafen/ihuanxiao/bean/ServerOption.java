/*
 * Describes one option of a service: its id and name, several price strings, the count range with
 * its change step, a detail text and an activity price id. It is a mutable holder with a getter
 * and setter per field and no checks between fields.
 */
package com.telvafen.ihuanxiao.bean;

public class ServerOption
{
    private String Id;
    private String name;
    /**
     * All prices here are strings, so any product such as a count times optionPrice needs parsing
     * first.
     */
    private String price;
    /**
     * minCount, maxCount and changeCount are plain ints that default to 0. Nothing here checks
     * that minCount is at most maxCount or that changeCount is positive, so a caller stepping a
     * quantity between them must handle those cases itself.
     */
    private int minCount;
    private String minCountPrice;
    private String marketPrice;
    private int maxCount;
    private int changeCount;//增减数量
    private String servicedetail;
    private String optionPrice;//规格单价
    private String minOptionPrice;// 最小规格单价
    /**
     * This is a long that reads 0 when never set.
     */
    private long activityPriceManageId;//最小规格活动价格id
    public long getActivityPriceManageId() {
        return activityPriceManageId;
    }

    public void setActivityPriceManageId(long activityPriceManageId) {
        this.activityPriceManageId = activityPriceManageId;
    }

    public String getOptionPrice() {
        return optionPrice;
    }

    public void setOptionPrice(String optionPrice) {
        this.optionPrice = optionPrice;
    }

    public String getMinOptionPrice() {
        return minOptionPrice;
    }

    public void setMinOptionPrice(String minOptionPrice) {
        this.minOptionPrice = minOptionPrice;
    }

    public String getServicedetail() {
        return servicedetail;
    }

    public void setServicedetail(String servicedetail) {
        this.servicedetail = servicedetail;
    }
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public String getMinCountPrice() {
        return minCountPrice;
    }

    public void setMinCountPrice(String minCountPrice) {
        this.minCountPrice = minCountPrice;
    }

    public String getId() {
        return Id;
    }

    /**
     * Id is capitalized, so the assignment needs no this. prefix; the parameter id is a different
     * variable.
     */
    public void setId(String id) {
        Id = id;
    }
}
