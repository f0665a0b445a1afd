/*
 * Describes a medication reminder setup on top of Result: the service period, whether it stays in
 * effect, whether alarms are offline or online, a list of alarm clocks each with its drugs, and
 * several counters. Alarmclock and Drugs are non-static inner classes, so each instance is tied to
 * an enclosing MedicionRemindEntity and can only be created through one. Every field is exposed
 * through a plain getter and setter, with no checks or conversions.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MedicionRemindEntity extends Result implements Serializable {

    /**
     * Null until setAlarmclock is called, so callers that iterate it must handle null as well as
     * an empty list.
     */
    private List<Alarmclock> alarmclock;
    private String alarmStartDate;//服务开始时间
    private String alarmEndDate;//服务结束时间
    private boolean alwaysUseful;//true-持续生效  false-未持续生效
    /**
     * Only 0 (offline) and 1 (online) are described, but the int setter accepts any value.
     */
    private int is_line;  //0-创建线下闹钟 1-线上
    /**
     * lastTime, ceil_used, drugRecordSize and remaindCount carry no notes. The int counters read
     * as 0 when never set.
     */
    private String lastTime;
    private int ceil_used;
    private int drugRecordSize;
    private int remaindCount;

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setIs_line(int is_line) {
        this.is_line = is_line;
    }

    public int getIs_line() {
        return is_line;
    }

    public void setAlwaysUseful(boolean alwaysUseful) {
        this.alwaysUseful = alwaysUseful;
    }

    /**
     * This boolean accessor is named getAlwaysUseful rather than isAlwaysUseful, so code must call
     * it by this name.
     */
    public boolean getAlwaysUseful() {
        return alwaysUseful;
    }

    public void setAlarmStartDate(String alarmStartDate) {
        this.alarmStartDate = alarmStartDate;
    }
    public String getAlarmStartDate() {
        return alarmStartDate;
    }

    public void setAlarmEndDate(String alarmEndDate) {
        this.alarmEndDate = alarmEndDate;
    }
    public String getAlarmEndDate() {
        return alarmEndDate;
    }

    public void setAlarmclock(List<Alarmclock> alarmclock) {
        this.alarmclock = alarmclock;
    }
    public List<Alarmclock> getAlarmclock() {
        return alarmclock;
    }

    /**
     * One alarm entry: id, time string, status, row, remark, drug count and type as strings, and
     * the drugs it covers. Because it is a non-static inner class that implements Serializable,
     * serializing an Alarmclock also writes its enclosing MedicionRemindEntity.
     */
    public class Alarmclock implements Serializable{
        private int alarm_id;
        private String alarm_time;
        private int status;
        private int row;
        private String remark;
        /**
         * drugs_num is a string and is not checked against the size of the drugs list.
         */
        private String drugs_num;
        private String drugs_type;
        private List<Drugs> drugs;


        public String getDrugs_type() {
            return drugs_type;
        }
        public void setDrugs_type(String drugs_type) {
            this.drugs_type = drugs_type;
        }
        public void setDrugs_num(String drugs_num) {
            this.drugs_num = drugs_num;
        }
        public String getDrugs_num() {
            return drugs_num;
        }
        public void setDrugs(List<Drugs> drugs) {
            this.drugs = drugs;
        }
        public List<Drugs> getDrugs() {
            return drugs;
        }

        public void setAlarm_time(String alarm_time) {
            this.alarm_time = alarm_time;
        }
        public String getAlarm_time() {
            return alarm_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getRemark() {
            return remark;
        }

        public void setAlarm_id(int alarm_id) {
            this.alarm_id = alarm_id;
        }
        public int getAlarm_id() {
            return alarm_id;
        }

        public void setRow(int row) {
            this.row = row;
        }
        public int getRow() {
            return row;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

    }

    /**
     * Holds the name, dose and icon address of one drug, all as strings. Like Alarmclock, it is an
     * inner class and carries a reference to its enclosing object.
     */
    public class Drugs implements Serializable{
        private String drug_name;//药品名称
        private String drug_amount;//药品剂量
        private String drug_imgurl;//药品图标地址

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }
        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_amount(String drug_amount) {
            this.drug_amount = drug_amount;
        }
        public String getDrug_amount() {
            return drug_amount;
        }

        public void setDrug_imgurl(String drug_imgurl) {
            this.drug_imgurl = drug_imgurl;
        }
        public String getDrug_imgurl() {
            return drug_imgurl;
        }

    }

    public void setCeil_used(int ceil_used) {
        this.ceil_used = ceil_used;
    }
    public int getCeil_used() {
        return ceil_used;
    }

    public void setDrugRecordSize(int drugRecordSize) {
        this.drugRecordSize = drugRecordSize;
    }
    public int getDrugRecordSize() {
        return drugRecordSize;
    }

    public void setRemaindCount(int remaindCount) {
        this.remaindCount = remaindCount;
    }
    public int getRemaindCount() {
        return remaindCount;
    }
}
