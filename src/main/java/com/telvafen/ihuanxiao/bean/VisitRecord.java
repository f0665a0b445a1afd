/*
 * Result subtype for a page of visit records: a list of Record entries plus a totalCount. Each
 * Record holds an int status; operator, volunteer and external names; and visit times, method,
 * content, photos, voice and voice length as strings. It also holds an int iddd, the only field
 * with a setter.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class VisitRecord extends Result {
    private List<Record> list;
    /**
     * Independent of list.size(); a 0 means either no records or a missing value.
     */
    private int totalCount;

    public List<Record> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public class Record implements Serializable {
        /**
         * This status is an int, unlike the string status fields in other beans, and defaults to 0
         * when absent.
         */
        private int status;
        private String operatorName;
        private String operatorNames;
        private String volunteerNames;
        private String externalNames;
        private String visitTimes;
        private String visitingMethod;
        private String visitContent;
        /**
         * visitPhotos and voice are single strings, not lists; this class does no splitting of
         * them.
         */
        private String visitPhotos;
        private String voice;
        private String voiceLength;
        private int iddd;

        public int getStatus() {
            return status;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOperatorNames() {
            return operatorNames;
        }

        public String getVolunteerNames() {
            return volunteerNames;
        }

        public String getExternalNames() {
            return externalNames;
        }

        public String getVisitTimes() {
            return visitTimes;
        }

        public String getVisitingMethod() {
            return visitingMethod;
        }

        public String getVisitContent() {
            return visitContent;
        }

        public String getVisitPhotos() {
            return visitPhotos;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoiceLength() {
            return voiceLength;
        }

        public int getIddd() {
            return iddd;
        }

        /**
         * The only mutator in Record, so iddd can be reassigned after the record is filled while
         * every other field keeps its filled value.
         */
        public void setIddd(int iddd) {
            this.iddd = iddd;
        }
    }
}
