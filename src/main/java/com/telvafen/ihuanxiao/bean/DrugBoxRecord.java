/*
 * Holds medicine-box schedule entries, each with name, count, photo, set time, int status and
 * finished values, plus canAdvanceDrug and tomorrow flags.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class DrugBoxRecord extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public class ListBean implements Serializable {
        private String name;
        /**
         * count is a String while status and finished are ints, so count needs parsing before any
         * arithmetic.
         */
        private String count;
        private String photo;
        private String setTime;
        private int status;
        private int finished;
        /**
         * Both flags default to false when never set.
         */
        private boolean canAdvanceDrug;
        private boolean tomorrow;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSetTime() {
            return setTime;
        }

        public int getStatus() {
            return status;
        }

        public int getFinished() {
            return finished;
        }

        public boolean isCanAdvanceDrug() {
            return canAdvanceDrug;
        }

        public boolean isTomorrow() {
            return tomorrow;
        }
    }
}
