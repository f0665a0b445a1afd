/*
 * Result subtype wrapping one Entity that holds a TimeZone, with Chinese and English names, and an
 * is_automatic flag. Field names use underscores, and the getters keep them, for example
 * getTime_zone.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class TimeZoneInfo extends Result {
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public class Entity implements Serializable {
        private TimeZone time_zone;
        /**
         * A string, not a boolean, so any check against it must match its exact text.
         */
        private String is_automatic;

        public TimeZone getTime_zone() {
            return time_zone;
        }

        public String getIs_automatic() {
            return is_automatic;
        }
    }

    public class TimeZone implements Serializable {
        private String cn_name;
        private String en_name;

        public String getCn_name() {
            return cn_name;
        }

        public String getEn_name() {
            return en_name;
        }
    }
}
