/*
 * Adds to Result a list of HealthUser records, each holding one person's identity fields, three
 * serial-number strings paired with three bind flags, a phone, an update flag and a health-model
 * string. HealthUser is a non-static inner class, so each instance is tied to an enclosing
 * CarePeopleEntity. Both types are Serializable, and serializing a HealthUser also writes the
 * enclosing object through that hidden reference. Only getHealthModel does more than read or write
 * a field.
 */
package com.telvafen.ihuanxiao.bean;

import com.torsatec.library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class CarePeopleEntity extends Result implements Serializable{
    /**
     * Stays null until setHealthUserList is called; the getter returns this same list, so changes
     * made through it show in this object.
     */
    private List<HealthUser> healthUserList;

    public List<HealthUser> getHealthUserList() {
        return healthUserList;
    }

    public void setHealthUserList(List<HealthUser> healthUserList) {
        this.healthUserList = healthUserList;
    }
    public class HealthUser implements Serializable{
        /**
         * Id is an int here and reads 0 when never set, while DefaulHealthBean keeps its Id as a
         * String.
         */
        private int Id;
        private boolean acquiescent;
        private String appellation;
        private String avatar;
        private boolean binding;
        private String sex;


        /**
         * Each Sn string is independent of its matching bind flag; no code here keeps, for
         * example, xueyaSn and bindXueyaji in step.
         */
        private String wanbiaoSn;
        private String xueyaSn;
        private String yaoheSn;
        private boolean bindXueyaji;
        private boolean bindWanbiao;
        private boolean bindYaohe;
        private String healthModel;
        private String phone;
        private boolean userUpdate;

        /**
         * Writes the default into the field rather than only returning it. After the first call on
         * a value that StringUtils.isEmpty reports as empty, the object keeps the three
         * comma-separated labels, and later reads, serialization included, see them until
         * setHealthModel replaces them.
         */
        public String getHealthModel() {
            if(StringUtils.isEmpty(healthModel)){
                healthModel = "血压管理,安全定位,用药提醒";
            }
            return healthModel;
        }

        public void setHealthModel(String healthModel) {
            this.healthModel = healthModel;
        }

        public void setUserUpdate(boolean userUpdate) {
            this.userUpdate = userUpdate;
        }

        /**
         * The boolean accessors in this class use the get prefix, not is, so code looking for
         * isUserUpdate finds no such method.
         */
        public boolean getUserUpdate() {
            return userUpdate;
        }
        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setBinding(boolean binding) {
            this.binding = binding;
        }

        public boolean getBinding() {
            return binding;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setWanbiaoSn(String wanbiaoSn) {
            this.wanbiaoSn = wanbiaoSn;
        }

        public String getWanbiaoSn() {
            return wanbiaoSn;
        }

        public void setAcquiescent(boolean acquiescent) {
            this.acquiescent = acquiescent;
        }

        public boolean getAcquiescent() {
            return acquiescent;
        }

        public void setBindXueyaji(boolean bindXueyaji) {
            this.bindXueyaji = bindXueyaji;
        }

        public boolean getBindXueyaji() {
            return bindXueyaji;
        }

        public void setXueyaSn(String xueyaSn) {
            this.xueyaSn = xueyaSn;
        }

        public String getXueyaSn() {
            return xueyaSn;
        }

        public void setBindYaohe(boolean bindYaohe) {
            this.bindYaohe = bindYaohe;
        }

        public boolean getBindYaohe() {
            return bindYaohe;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setBindWanbiao(boolean bindWanbiao) {
            this.bindWanbiao = bindWanbiao;
        }

        public boolean getBindWanbiao() {
            return bindWanbiao;
        }

        public void setYaoheSn(String yaoheSn) {
            this.yaoheSn = yaoheSn;
        }

        public String getYaoheSn() {
            return yaoheSn;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getAppellation() {
            return appellation;
        }

        }
}
