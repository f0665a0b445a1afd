/*
 * Result reply with a device's imei, SIM phone number, type and version, all strings with getters
 * only.
 */
package com.telvafen.ihuanxiao.bean;



public class FixedDialing extends Result {
    private String imei;
    private String sim_phone;
    private String type;
    private String version;

    public String getImei() {
        return imei;
    }

    public String getSim_phone() {
        return sim_phone;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
