/*
 * Carries a response that splits orders into finished and unfinished groups, each with its own
 * count and list, plus a separate total count. It extends Result, whose fields are not declared
 * here. FinshList and UnfinshList have the same fields, except that FinshList adds
 * fininshOrderTime. Both point to the Status and PayType types nested here. Those are distinct
 * from the same-named types in OrderEntity and carry a remark instead of attributes. All members
 * are plain getters and setters with no checks.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class OrderNotCompletedEntity extends Result {

    /**
     * Stored separately from list, and nothing keeps it equal to list.size(), so a caller that
     * changes one must also change the other.
     */
    private int finshCount;

    /**
     * Finished orders, held under the plain name list, so getList and setList work with FinshList
     * items, not unfinished ones. Null until set.
     */
    private List<FinshList> list;
    /**
     * Counterpart of finshCount for unfinshList; it is also not derived from the list it counts.
     */
    private int unfinshCount;

    private List<UnfinshList> unfinshList;

    public List<FinshList> getList() {
        return list;
    }

    public void setList(List<FinshList> list) {
        this.list = list;
    }

    public void setFinshCount(int finshCount) {
        this.finshCount = finshCount;
    }

    public int getFinshCount() {
        return finshCount;
    }


    /**
     * Takes the list reference as given; later changes to that list by the caller show through
     * getUnfinshList.
     */
    public void setUnfinshList(List<UnfinshList> unfinshList) {
        this.unfinshList = unfinshList;
    }

    public List<UnfinshList> getUnfinshList() {
        return unfinshList;
    }

    public void setUnfinshCount(int unfinshCount) {
        this.unfinshCount = unfinshCount;
    }

    public int getUnfinshCount() {
        return unfinshCount;
    }



    /**
     * A third count, not computed from the other two. For example, 2 finished and 3 unfinished
     * only make it 5 if a caller sets it to 5.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Status for the order rows here. Unlike OrderEntity.Status, it has a remark string and no
     * attributes. As an inner class, its instances need an enclosing OrderNotCompletedEntity.
     */
    public class Status {
        private int Id;
        private String name;
        private String code;
        private int orderNumber;
        private String remark;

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

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }

    /**
     * Pay type for these rows. getCode returns the field as stored, so it can be null, unlike
     * OrderEntity.PayType.getCode, which maps null to "".
     */
    public class PayType {
        private int Id;
        private String name;
        private String code;
        private int orderNumber;
        private String remark;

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

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }



    /**
     * Unfinished order row. serveId and serveOptionId are plain ints rather than Serve and
     * ServeOption objects, with serveName and serveOptionName carried beside them as text.
     */
    public class UnfinshList {
        private int Id;
        private String orderNumber;
        private String createTime;
        private String serveTime;
        /**
         * Double amount, 0.0 until set; no rounding is applied.
         */
        private double money;
        private String address;
        private String mobilePhone;
        private String remark;
        private Status status;
        private PayType payType;
        /**
         * Number of service units, 0 until set; no minimum is checked here.
         */
        private int serveCount;
        private int serveId;
        private int serveOptionId;
        private String serveName;
        private String serveOptionName;

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setServeTime(String serveTime) {
            this.serveTime = serveTime;
        }

        public String getServeTime() {
            return serveTime;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoney() {
            return money;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        public void setPayType(PayType payType) {
            this.payType = payType;
        }

        public PayType getPayType() {
            return payType;
        }

        public void setServeCount(int serveCount) {
            this.serveCount = serveCount;
        }

        public int getServeCount() {
            return serveCount;
        }

        public void setServeId(int serveId) {
            this.serveId = serveId;
        }

        public int getServeId() {
            return serveId;
        }

        public void setServeOptionId(int serveOptionId) {
            this.serveOptionId = serveOptionId;
        }

        public int getServeOptionId() {
            return serveOptionId;
        }

        public void setServeName(String serveName) {
            this.serveName = serveName;
        }

        public String getServeName() {
            return serveName;
        }

        public void setServeOptionName(String serveOptionName) {
            this.serveOptionName = serveOptionName;
        }

        public String getServeOptionName() {
            return serveOptionName;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }

    /**
     * Finished order row: the same fields as UnfinshList plus fininshOrderTime. The two classes
     * share no supertype, so code handling both must treat them separately.
     */
    public class FinshList {

        private int Id;
        private String orderNumber;
        private String createTime;
        private String serveTime;
        private double money;
        private String address;
        private String mobilePhone;
        private String remark;
        /**
         * Filled only through setFininshOrderTime; createTime and serveTime are never used to fill
         * it.
         */
        private String fininshOrderTime;
        private Status status;
        private PayType payType;
        private int serveCount;
        private int serveId;
        private int serveOptionId;
        private String serveName;
        private String serveOptionName;

        public String getFininshOrderTime() {
            return fininshOrderTime;
        }

        public void setFininshOrderTime(String fininshOrderTime) {
            this.fininshOrderTime = fininshOrderTime;
        }


        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setServeTime(String serveTime) {
            this.serveTime = serveTime;
        }

        public String getServeTime() {
            return serveTime;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoney() {
            return money;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        public void setPayType(PayType payType) {
            this.payType = payType;
        }

        public PayType getPayType() {
            return payType;
        }

        public void setServeCount(int serveCount) {
            this.serveCount = serveCount;
        }

        public int getServeCount() {
            return serveCount;
        }

        public void setServeId(int serveId) {
            this.serveId = serveId;
        }

        public int getServeId() {
            return serveId;
        }

        public void setServeOptionId(int serveOptionId) {
            this.serveOptionId = serveOptionId;
        }

        public int getServeOptionId() {
            return serveOptionId;
        }

        public void setServeName(String serveName) {
            this.serveName = serveName;
        }

        public String getServeName() {
            return serveName;
        }

        public void setServeOptionName(String serveOptionName) {
            this.serveOptionName = serveOptionName;
        }

        public String getServeOptionName() {
            return serveOptionName;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }
    }
}
