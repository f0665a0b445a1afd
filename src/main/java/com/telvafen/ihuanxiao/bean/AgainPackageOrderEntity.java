/*
 * Wraps one Entity inside a Result, adding a package-order record that pairs service and option
 * names with their IDs, tracks total and remaining amounts, and keeps business start and end times
 * as raw strings. All accessors read or write one field with no checks, so amounts and times are
 * stored exactly as supplied.
 */
package com.telvafen.ihuanxiao.bean;

public class AgainPackageOrderEntity extends Result{

    private Entity entity;


    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Non-static inner class with no Serializable marker, created through an enclosing instance,
     * for example order.new Entity().
     */
    public class Entity {

        private String serveName;
        /**
         * Starts as an empty string rather than null, so getName returns "" until setName is
         * called; setName can still store null.
         */
        private String name = "";
        private String optionName;
        /**
         * totalAmount and leftAmount are independent ints; nothing keeps leftAmount between 0 and
         * totalAmount, so a caller computing used = total - left, for example 10 - 3 = 7, must
         * check the values itself.
         */
        private int totalAmount;
        private int leftAmount;
        private String content;
        private String taocanOrderNumber;
        /**
         * Like name, starts as an empty string, so getTaocanNumber is non-null until it is
         * explicitly set to null.
         */
        private String taocanNumber = "";
        /**
         * Start and end times are plain strings with no parsing or format check; the getter and
         * setter names keep the field spellings businessStartTime and bussinessEndTime.
         */
        private String businessStartTime;
        private String bussinessEndTime;
        private int optionId;
        private int serveId;
        /**
         * A double here, while the doServeLastDays beside it and AgainOrderEntity.Entity's
         * doServeFirstTime are ints.
         */
        private double doServeFirstTime;
        private int doServeLastDays;

        public void setServeName(String serveName) {
            this.serveName = serveName;
        }

        public String getServeName() {
            return serveName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setLeftAmount(int leftAmount) {
            this.leftAmount = leftAmount;
        }

        public int getLeftAmount() {
            return leftAmount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setTaocanOrderNumber(String taocanOrderNumber) {
            this.taocanOrderNumber = taocanOrderNumber;
        }

        public String getTaocanOrderNumber() {
            return taocanOrderNumber;
        }

        public void setBusinessStartTime(String businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public void setBussinessEndTime(String bussinessEndTime) {
            this.bussinessEndTime = bussinessEndTime;
        }

        public String getBussinessEndTime() {
            return bussinessEndTime;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public int getOptionId() {
            return optionId;
        }

        public void setServeId(int serveId) {
            this.serveId = serveId;
        }

        public int getServeId() {
            return serveId;
        }

        public void setDoServeFirstTime(double doServeFirstTime) {
            this.doServeFirstTime = doServeFirstTime;
        }

        public double getDoServeFirstTime() {
            return doServeFirstTime;
        }

        public void setDoServeLastDays(int doServeLastDays) {
            this.doServeLastDays = doServeLastDays;
        }

        public int getDoServeLastDays() {
            return doServeLastDays;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTaocanNumber() {
            return taocanNumber;
        }

        public void setTaocanNumber(String taocanNumber) {
            this.taocanNumber = taocanNumber;
        }


    }
}
