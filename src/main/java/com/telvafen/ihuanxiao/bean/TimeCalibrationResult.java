/*
 * Result subtype whose only extra field is a time string, exposed read-only.
 */
package com.telvafen.ihuanxiao.bean;



public class TimeCalibrationResult extends Result {
    private String time;

    public String getTime() {
        return time;
    }
}
