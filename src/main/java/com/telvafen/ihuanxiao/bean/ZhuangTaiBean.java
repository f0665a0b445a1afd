/*
 * Holds one processing record as four Strings, set together by the constructor and changeable
 * later through setters.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 订单状态处理详情中实体类bean
 */

public class ZhuangTaiBean implements Serializable {

    /**
     * 处理时间
     */
    private String zt_operateTime;

    /**
     * 处理人名字
     */
    private String zt_name;

    /**
     * 处理人员编号
     */
    private String zt_code;

    /**
     * 处理备注信息
     */
    private String zt_remark;

    /**
     * The parameters carry a pj_ prefix but feed the zt_ fields in the same order: time, name,
     * code, remark. All are Strings, so a swapped argument compiles and stores a value under the
     * wrong field.
     */
    public ZhuangTaiBean(String pj_operateTime, String pj_name, String pj_code, String pj_remark) {
        this.zt_operateTime = pj_operateTime;
        this.zt_name = pj_name;
        this.zt_code = pj_code;
        this.zt_remark = pj_remark;
    }

    public String getZt_operateTime() {
        return zt_operateTime;
    }

    public void setZt_operateTime(String zt_operateTime) {
        this.zt_operateTime = zt_operateTime;
    }

    public String getZt_name() {
        return zt_name;
    }

    public void setZt_name(String zt_name) {
        this.zt_name = zt_name;
    }

    public String getZt_code() {
        return zt_code;
    }

    public void setZt_code(String zt_code) {
        this.zt_code = zt_code;
    }

    public String getZt_remark() {
        return zt_remark;
    }

    public void setZt_remark(String zt_remark) {
        this.zt_remark = zt_remark;
    }

}
