/*
 * One entry, not a collection: a string Id, an appellation, an avatar and the acquiescent flag,
 * which is false until set.
 */
package com.telvafen.ihuanxiao.bean;

public class HealthSuggestList {

    /**
     * Id is a String here, while CarePeopleEntity.HealthUser and
     * ChangeCareManEntity.HealthUserList use an int.
     */
    private String Id;
    private String appellation;
    private String avatar;
    private boolean acquiescent;

    public boolean isAcquiescent() {
        return acquiescent;
    }

    public void setAcquiescent(boolean acquiescent) {
        this.acquiescent = acquiescent;
    }



    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

}
