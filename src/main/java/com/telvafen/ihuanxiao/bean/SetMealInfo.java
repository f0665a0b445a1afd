/*
 * Extends Result with the data of one SetMealInfo response: top-level amount, voucher and text
 * fields, lists of PayType and Content items, and one Entity with the item details. The three
 * nested types are non-static inner classes, so each instance needs an enclosing SetMealInfo to be
 * created, and serializing one also serializes that enclosing object. Prices come in mixed forms,
 * some String and some double, so callers must parse the String ones before any arithmetic. Every
 * reference field stays null until its setter runs, and numeric and boolean fields start at 0 and
 * false.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SetMealInfo extends Result implements Serializable {

    /**
     * Kept as a String while voucherPrice is a double, so combining the two needs an explicit
     * parse of this value. That parse throws NumberFormatException on non-numeric text and
     * NullPointerException when the field was never set.
     */
    private String totalAmount;
    /**
     * Defaults to 0.0, and existsvoucher defaults to false, so a response that never sets them
     * shows no voucher with a zero price.
     */
    private double voucherPrice;
    private boolean existsvoucher;
    private String memberInstructions;
    private String xieyiInfo;
    /**
     * Null until setPayType is called; each element is an inner PayType tied to an enclosing
     * SetMealInfo.
     */
    private List<PayType> payType;//支付方式
    /**
     * Null until set, so callers that iterate it must check for null before reading Content items.
     */
    private List<Content> taocanContent;  // 套餐及增值服务的详细内容
    /**
     * Null until setEntity is called; readers of getEntity() must handle that case.
     */
    private Entity entity;



    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public boolean isExistsvoucher() {
        return existsvoucher;
    }

    public void setExistsvoucher(boolean existsvoucher) {
        this.existsvoucher = existsvoucher;
    }

    public String getMemberInstructions() {
        return memberInstructions;
    }

    public void setMemberInstructions(String memberInstructions) {
        this.memberInstructions = memberInstructions;
    }

    public String getXieyiInfo() {
        return xieyiInfo;
    }

    public void setXieyiInfo(String xieyiInfo) {
        this.xieyiInfo = xieyiInfo;
    }

    public List<PayType> getPayType() {
        return payType;
    }

    public void setPayType(List<PayType> payType) {
        this.payType = payType;
    }

    public List<Content> getTaocanContent() {
        return taocanContent;
    }

    public void setTaocanContent(List<Content> taocanContent) {
        this.taocanContent = taocanContent;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * Non-static inner class: it can only be created through an existing SetMealInfo, as outer.new
     * Entity(), and it is serialized together with that outer object. Prices appear both as
     * Strings (marketPrice, price) and as the double taocanPrice. Each is set on its own, and
     * nothing checks that they agree.
     */
    public class Entity implements Serializable {
        private String name;
        private String subtitle;
        private String taocanNumber;
        private String content;
        private String summary;
        private String code;
        private int validite;   //有效期
        private String unEffectiveTime;
        /**
         * minCount and maxCount are stored independently. Nothing here checks that minCount is not
         * above maxCount or that either is non-negative, and both read 0 when unset.
         */
        private int minCount;
        private int maxCount;
        private boolean offerInvoice;
        private boolean deliver;
        private String icon;
        private String marketPrice;
        private String price;
        /**
         * The capitalised field Id sits behind getId and setId, so its bean property is id. setId
         * can assign it without this. because the parameter id does not shadow Id.
         */
        private String Id;
        private double taocanPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTaocanNumber() {
            return taocanNumber;
        }

        public void setTaocanNumber(String taocanNumber) {
            this.taocanNumber = taocanNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getValidite() {
            return validite;
        }

        public void setValidite(int validite) {
            this.validite = validite;
        }

        public String getUnEffectiveTime() {
            return unEffectiveTime;
        }

        public void setUnEffectiveTime(String unEffectiveTime) {
            this.unEffectiveTime = unEffectiveTime;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public boolean isOfferInvoice() {
            return offerInvoice;
        }

        public void setOfferInvoice(boolean offerInvoice) {
            this.offerInvoice = offerInvoice;
        }

        public boolean isDeliver() {
            return deliver;
        }

        public void setDeliver(boolean deliver) {
            this.deliver = deliver;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getTaocanPrice() {
            return taocanPrice;
        }

        public void setTaocanPrice(double taocanPrice) {
            this.taocanPrice = taocanPrice;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }
    }

    /**
     * Non-static inner class like Entity, so each element of taocanContent carries a reference to
     * its SetMealInfo.
     */
    public class Content implements Serializable {
        private String taocanType;
        private String serveId;
        private String serveName;
        /**
         * amount, optionPrice and servePrice are Strings, so any total built from them needs
         * parsing, while jkzxPrice below is already a double that reads 0.0 when unset.
         */
        private String amount;
        private String optionId;
        private String optionPrice;
        private String categoryCode;
        private String servePrice;

        private String taocanText;
        private double jkzxPrice;   // 健康咨询
        private String taocanTextContent;  // 服务内容
        private String taocanTextCode;

        public String getTaocanTextCode() {
            return taocanTextCode;
        }

        public void setTaocanTextCode(String taocanTextCode) {
            this.taocanTextCode = taocanTextCode;
        }

        /**
         * Declared after the taocanTextCode accessors; where a field sits in the class body has no
         * effect on access or defaults, so it starts null like the others.
         */
        private String optionName;


        public double getJkzxPrice() {
            return jkzxPrice;
        }

        public void setJkzxPrice(double jkzxPrice) {
            this.jkzxPrice = jkzxPrice;
        }

        public String getTaocanText() {
            return taocanText;
        }

        public void setTaocanText(String taocanText) {
            this.taocanText = taocanText;
        }

        public String getTaocanTextContent() {
            return taocanTextContent;
        }

        public void setTaocanTextContent(String taocanTextContent) {
            this.taocanTextContent = taocanTextContent;
        }

        public String getServeName() {
            return serveName;
        }

        public void setServeName(String serveName) {
            this.serveName = serveName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getServePrice() {
            return servePrice;
        }

        public void setServePrice(String servePrice) {
            this.servePrice = servePrice;
        }

        public String getTaocanType() {
            return taocanType;
        }

        public void setTaocanType(String taocanType) {
            this.taocanType = taocanType;
        }

        public String getServeId() {
            return serveId;
        }

        public void setServeId(String serveId) {
            this.serveId = serveId;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionPrice() {
            return optionPrice;
        }

        public void setOptionPrice(String optionPrice) {
            this.optionPrice = optionPrice;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }

    /**
     * Has only getters and no constructor taking arguments, so the shown code offers no way to
     * fill id, name or code. Unless something populates them by reflection, they read as null.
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
