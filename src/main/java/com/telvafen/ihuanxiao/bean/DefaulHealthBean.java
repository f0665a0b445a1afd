/*
 * Holds one person's default health profile as a standalone Serializable bean, with most string
 * fields starting as empty strings, so a fresh instance returns non-null values for them. Unlike
 * CarePeopleEntity.HealthUser, it stores Id, binding and bindXueyaji as strings while bindWanbiao
 * and bindYaohe stay booleans. getHealthModel fills in the same three-label default when the
 * stored value is empty.
 */
package com.telvafen.ihuanxiao.bean;

import com.torsatec.library.utils.StringUtils;

import java.io.Serializable;

public class DefaulHealthBean implements Serializable{

    private String Id = "";
    private String appellation= "";
    /**
     * sex, healthModel and wanbiaoSn have no initializer, so they start null, unlike the other
     * string fields.
     */
    private String sex;
    private String phone = "";
    private String avatar = "";
    private String binding = "";
    private String bindXueyaji = "";

    private String yaoheSn = "";
    private String xueyaSn = "";

    /**
     * Stores the default into healthModel on the first read of an empty value, so the object
     * changes as a side effect of a getter. A value that StringUtils.isEmpty reports as empty
     * never comes back out of this method.
     */
    public String getHealthModel() {
        if(StringUtils.isEmpty(healthModel)){
            healthModel = "血压管理,安全定位,用药提醒";
        }
        return healthModel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHealthModel(String healthModel) {
        this.healthModel = healthModel;
    }

    private String healthModel;

    /**
     * The booleans here use is-prefixed getters, unlike the get-prefixed ones in
     * CarePeopleEntity.HealthUser.
     */
    public boolean isUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(boolean userUpdate) {
        this.userUpdate = userUpdate;
    }

    private boolean userUpdate;

    public String getYaoheSn() {
        return yaoheSn;
    }

    public void setYaoheSn(String yaoheSn) {
        this.yaoheSn = yaoheSn;
    }

    public String getWanbiaoSn() {
        return wanbiaoSn;
    }

    public void setWanbiaoSn(String wanbiaoSn) {
        this.wanbiaoSn = wanbiaoSn;
    }

    private String wanbiaoSn;

    public String getXueyaSn() {
        return xueyaSn;
    }

    public void setXueyaSn(String xueyaSn) {
        this.xueyaSn = xueyaSn;
    }

    public boolean isBindWanbiao() {
        return bindWanbiao;
    }

    public void setBindWanbiao(boolean bindWanbiao) {
        this.bindWanbiao = bindWanbiao;
    }

    public boolean isBindYaohe() {
        return bindYaohe;
    }

    public void setBindYaohe(boolean bindYaohe) {
        this.bindYaohe = bindYaohe;
    }

    private boolean bindWanbiao;
    private boolean bindYaohe;

    public String getId() {
        return Id;
    }

    /**
     * The parameter is id while the field is Id, so the assignment needs no this.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getBindXueyaji() {
        return bindXueyaji;
    }

    public void setBindXueyaji(String bindXueyaji) {
        this.bindXueyaji = bindXueyaji;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
