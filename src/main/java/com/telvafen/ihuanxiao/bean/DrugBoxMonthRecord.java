/*
 * Holds a month of medicine-box records: a per-day ListBean list with date, size and status, plus
 * month totals for on-time, delay, forget and overall counts.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class DrugBoxMonthRecord extends Result {
    private List<ListBean> list;
    /**
     * The four totals are separate fields; the class does not check that they match the list or
     * each other.
     */
    private int totalOnTimeSize;
    private int totalDelaySize;
    private int totalForgetSize;
    private int totalSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalOnTimeSize() {
        return totalOnTimeSize;
    }

    public int getTotalDelaySize() {
        return totalDelaySize;
    }

    public int getTotalForgetSize() {
        return totalForgetSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public class ListBean implements Serializable {
        private String date;
        private int size;
        private int status;

        public String getDate() {
            return date;
        }

        public int getSize() {
            return size;
        }

        public int getStatus() {
            return status;
        }
    }
}
