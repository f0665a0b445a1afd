/*
 * Adds an int landFlag and a SafeLandEntity, with start and finish times, an islandData string and
 * an int type, to the Result fields.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class SafeRailPointEntity extends Result {
    private int landFlag;
    private SafeLandEntity safeLandEntity;

    public int getLandFlag() {
        return landFlag;
    }

    public SafeLandEntity getSafeLandEntity() {
        return safeLandEntity;
    }

    public class SafeLandEntity implements Serializable {
        private String startTime;
        private String finishTime;
        /**
         * Start time, finish time and islandData are all raw strings, and no parsing happens here.
         */
        private String islandData;
        private int type;

        public String getStartTime() {
            return startTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getIslandData() {
            return islandData;
        }

        public int getType() {
            return type;
        }
    }
}
