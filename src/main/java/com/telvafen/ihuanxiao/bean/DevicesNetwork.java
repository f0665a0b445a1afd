/*
 * Adds two int values, peiWang and clockOn, to Result; each reads 0 until its setter is called.
 */
package com.telvafen.ihuanxiao.bean;

public class DevicesNetwork extends Result {
    private int peiWang;

    public int getPeiWang() {
        return peiWang;
    }

    public void setPeiWang(int peiWang) {
        this.peiWang = peiWang;
    }

    public int getClockOn() {
        return clockOn;
    }

    public void setClockOn(int clockOn) {
        this.clockOn = clockOn;
    }

    private int clockOn;
}
