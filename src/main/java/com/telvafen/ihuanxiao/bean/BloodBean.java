/*
 * Holds one blood-pressure reading with every value, numbers included, stored as a String, so
 * callers parse before comparing; for example, Integer.parseInt("120") gives 120, while null or
 * non-numeric text throws NumberFormatException. It implements Serializable without a
 * serialVersionUID, so changing its fields changes the derived serialization ID.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 血压信息
 */
public class BloodBean implements Serializable {
    // 心率
    private String heartRate;
    // 高压
    private String highBlood;
    // 低压
    private String lowBlood;
    // 发送时间
    private String sendTime;
    //结果码
    private String resultCode;

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHighBlood() {
        return highBlood;
    }

    public void setHighBlood(String highBlood) {
        this.highBlood = highBlood;
    }

    public String getLowBlood() {
        return lowBlood;
    }

    public void setLowBlood(String lowBlood) {
        this.lowBlood = lowBlood;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
