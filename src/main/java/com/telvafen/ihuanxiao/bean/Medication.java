/*
 * Wraps a single Dosage record, with id, medicine, daily times and dose, all read-only, in the
 * shared Result response fields.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class Medication extends Result {
    private Dosage dosage;

    public Dosage getDosage() {
        return dosage;
    }

    /**
     * Inner, not static: each Dosage instance references an enclosing Medication.
     */
    public class Dosage implements Serializable {
        private int id;
        private String medicine;
        private String dailyTimes;
        private String dose;

        public int getId() {
            return id;
        }

        public String getMedicine() {
            return medicine;
        }

        public String getDailyTimes() {
            return dailyTimes;
        }

        public String getDose() {
            return dose;
        }
    }
}
