/*
 * Holds the family number list for a device: entries of seqid, name, number and dial flag, a total
 * count, and an incoming-restriction flag.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyTelEntity extends Result {
    private List<familyEntity> list;
    /**
     * Kept separately from list and not checked against its size.
     */
    private int total;
    private boolean incoming_restriction;

    public List<familyEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isIncoming_restriction() {
        return incoming_restriction;
    }

    public class familyEntity implements Serializable {
        private String seqid;
        private String name;
        private String num;
        private boolean dial_flag;

        public String getSeqid() {
            return seqid;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * A boolean read through getDial_flag rather than an is-prefixed name.
         */
        public boolean getDial_flag() {
            return dial_flag;
        }
    }
}
