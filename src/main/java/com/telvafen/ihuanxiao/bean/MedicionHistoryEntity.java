/*
 * Carries a list of history entries, each with id, name and photo strings plus a check flag that
 * callers can set, on top of the Result fields.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MedicionHistoryEntity extends Result {
    private List<MhistoryEntity> list;

    public List<MhistoryEntity> getList() {
        return list;
    }

    public class MhistoryEntity implements Serializable {
        private String id;
        private String name;
        private String photo;
        /**
         * The only writable state: it starts false and changes only through setCheck.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
