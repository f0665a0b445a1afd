/*
 * Holds a user's login and account state: result flags, a token, balance and message, plus a
 * MemberBean and a DefaulHealthBean. The token and both nested beans get non-null starting values,
 * so a fresh UserInfo can be read without null checks on them. The other reference fields start
 * null and the booleans start false.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private boolean state;

    private boolean hasCare;

    private MemberBean entity;
    private DefaulHealthBean defaulHealth;

    /**
     * Initialised to an empty string instead of null, so getToken returns a non-null String until
     * setToken is given null.
     */
    private String token = "";
    private boolean success;
    private boolean existNoPayOrder;
    /**
     * Stored as a String, so numeric use needs parsing, and it is null until set.
     */
    private String balanceAmount;
    private boolean defaultAvatar;
    private String message;

    private boolean notubiao;

    /**
     * The fields carry an is prefix, but the accessors are isCollect/setCollect and
     * isCollectSuccess/setCollectSuccess, so the bean properties are named collect and
     * collectSuccess.
     */
    private boolean isCollect;
    private boolean isCollectSuccess;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isHasCare() {
        return hasCare;
    }

    public void setHasCare(boolean hasCare) {
        this.hasCare = hasCare;
    }

    public boolean isNotubiao() {
        return notubiao;
    }

    public void setNotubiao(boolean notubiao) {
        this.notubiao = notubiao;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getExistNoPayOrder() {
        return existNoPayOrder;
    }

    public void setExistNoPayOrder(boolean existNoPayOrder) {
        this.existNoPayOrder = existNoPayOrder;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public boolean isDefaultAvatar() {
        return defaultAvatar;
    }

    public void setDefaultAvatar(boolean defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Fills entity and defaulHealth with empty instances, so getEntity and getDefaulHealth stay
     * non-null unless a setter later passes null. The token initializer has already run before
     * this body.
     */
    public UserInfo() {
        this.entity = new MemberBean();
        this.defaulHealth = new DefaulHealthBean();
    }

    public MemberBean getEntity() {
        return entity;
    }

    public void setEntity(MemberBean entity) {
        this.entity = entity;
    }

    public DefaulHealthBean getDefaulHealth() {
        return defaulHealth;
    }

    public void setDefaulHealth(DefaulHealthBean defaulHealth) {
        this.defaulHealth = defaulHealth;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isCollectSuccess() {
        return isCollectSuccess;
    }

    public void setCollectSuccess(boolean collectSuccess) {
        isCollectSuccess = collectSuccess;
    }

}
