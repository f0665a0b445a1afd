/*
 * Holds a blood-pressure reply: the latest reading in BpData, default high and low thresholds as
 * strings, a default-notify flag, and the measuring device in Entity.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class BloodPressureInfo extends Result {
    private BpData bpData;
    private String defaultHighBlood;
    private String defaultLowhBlood;
    private boolean defaultNotify;
    private Entity entity;

    public BpData getBpData() {
        return bpData;
    }

    public String getDefaultHighBlood() {
        return defaultHighBlood;
    }

    public String getDefaultLowhBlood() {
        return defaultLowhBlood;
    }

    public boolean isDefaultNotify() {
        return defaultNotify;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Readings here are ints while the defaults above are strings, so comparing a reading with a
     * threshold needs the string parsed first.
     */
    public class BpData implements Serializable {
        private int highBlood;
        private int lowBlood;
        private int heartRate;
        /**
         * Kept as a raw long; this class applies no unit or time zone to it.
         */
        private long measureTime;
        private String statusName;

        public int getHighBlood() {
            return highBlood;
        }

        public int getLowBlood() {
            return lowBlood;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public long getMeasureTime() {
            return measureTime;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * Device details: a model name plus two separate identifier strings, sn and serialNumber,
     * neither derived from the other.
     */
    public class Entity implements Serializable {
        private String modelName;
        private String sn;
        private String serialNumber;

        public String getModelName() {
            return modelName;
        }

        public String getSn() {
            return sn;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
