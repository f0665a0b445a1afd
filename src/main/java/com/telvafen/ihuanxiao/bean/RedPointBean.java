/*
 * Adds two independent boolean flags, careManPoint and followManPoint, to Result; both read false
 * until set.
 */
package com.telvafen.ihuanxiao.bean;

public class RedPointBean extends Result{
    private boolean careManPoint;
    private boolean followManPoint;

    public boolean isCareManPoint() {
        return careManPoint;
    }

    public void setCareManPoint(boolean careManPoint) {
        this.careManPoint = careManPoint;
    }

    public boolean isFollowManPoint() {
        return followManPoint;
    }

    public void setFollowManPoint(boolean followManPoint) {
        this.followManPoint = followManPoint;
    }
}
