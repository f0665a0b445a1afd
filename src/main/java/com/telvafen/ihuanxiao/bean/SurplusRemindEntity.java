/*
 * Result subtype for remaining-supply reminders: a remindCount plus a list of RemindDetail
 * entries, each with a day string, a time string and a list of Drug entries holding a name and a
 * count.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SurplusRemindEntity extends Result {
    private List<RemindDetail> list;
    /**
     * Stored apart from the list, so nothing ties it to list.size(); as an int it reads 0 when
     * absent.
     */
    private int remindCount;

    public List<RemindDetail> getList() {
        return list;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public class RemindDetail implements Serializable {
        private String day;
        private String time;
        private List<Drug> drugList;

        public String getDay() {
            return day;
        }

        public String getTime() {
            return time;
        }

        public List<Drug> getDrugList() {
            return drugList;
        }
    }

    public class Drug implements Serializable {
        private String name;
        /**
         * The count is a string, not a number, so callers must parse it before doing arithmetic on
         * it.
         */
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
