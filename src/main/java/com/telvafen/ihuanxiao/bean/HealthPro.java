/*
 * Holds one health result: three int readings (lowBlood, highBlood and heartRate), six message
 * strings and a resultCode string. It neither extends Result nor implements Serializable, and its
 * accessors only copy values in and out.
 */
package com.telvafen.ihuanxiao.bean;

public class HealthPro {

    private String ysMessage;
    /**
     * Unset readings read 0, so these getters cannot tell a 0 apart from a missing value.
     */
    private int lowBlood;
    private String jyMessage;
    private String fxMessage;
    private int heartRate;
    private String ydMessage;
    private int highBlood;
    private String wxMessage;
    /**
     * resultCode is text, so callers compare it as a string rather than as a number.
     */
    private String resultCode;

    public String getFxMessage() {
        return fxMessage;
    }

    public void setFxMessage(String fxMessage) {
        this.fxMessage = fxMessage;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHighBlood() {
        return highBlood;
    }

    public void setHighBlood(int highBlood) {
        this.highBlood = highBlood;
    }

    public String getJyMessage() {
        return jyMessage;
    }

    public void setJyMessage(String jyMessage) {
        this.jyMessage = jyMessage;
    }

    public int getLowBlood() {
        return lowBlood;
    }

    public void setLowBlood(int lowBlood) {
        this.lowBlood = lowBlood;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getWxMessage() {
        return wxMessage;
    }

    public void setWxMessage(String wxMessage) {
        this.wxMessage = wxMessage;
    }

    public String getYdMessage() {
        return ydMessage;
    }

    public void setYdMessage(String ydMessage) {
        this.ydMessage = ydMessage;
    }

    public String getYsMessage() {
        return ysMessage;
    }

    public void setYsMessage(String ysMessage) {
        this.ysMessage = ysMessage;
    }
}
