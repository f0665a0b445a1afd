/*
 * Bundles a success flag with one HealthUser and one HealthPro, keeping its own success field
 * instead of extending Result.
 */
package com.telvafen.ihuanxiao.bean;

public class HealthProposal
{

    private boolean success;
    /**
     * HealthUser resolves to a type in this package, not to the nested
     * CarePeopleEntity.HealthUser, which would need qualification.
     */
    private HealthUser healthUser;
    private HealthPro healthPro;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public HealthUser getHealthUser() {
        return healthUser;
    }

    public void setHealthUser(HealthUser healthUser) {
        this.healthUser = healthUser;
    }

    public HealthPro getHealthPro() {
        return healthPro;
    }

    public void setHealthPro(HealthPro healthPro) {
        this.healthPro = healthPro;
    }


}
