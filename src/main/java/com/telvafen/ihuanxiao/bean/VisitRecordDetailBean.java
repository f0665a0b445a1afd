/*
 * Extends Result with one Entity that describes a single visit record: method, times, address,
 * customer, content, photos, the people involved and an attached voice item. The outer class only
 * holds and exposes that Entity. It stays null until setEntity is called, so readers must check
 * getEntity() before use. Every Entity field is a String except voiceLength, an int that reads 0
 * when unset.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 回访记录详情
 */

public class VisitRecordDetailBean extends Result implements Serializable {

    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    /**
     * Takes an Entity built from some outer instance, so the stored Entity's hidden outer
     * reference may point to a different VisitRecordDetailBean than this one.
     */
    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * A non-static inner class, so each Entity holds a hidden reference to its
     * VisitRecordDetailBean and needs an outer instance to be created. Like the outer class, it
     * is declared Serializable.
     */
    public class Entity implements Serializable {
        private String visitingMethod;
        private String visitTimes;

        private String visitAddress;
        private String visitCustomerName;
        private String visitContent;
        /**
         * Holds all photo data in one String; nothing here splits it into separate items.
         */
        private String visitPhotos;
        /**
         * operatorNames and operatorName are separate fields with separate accessors; setting one
         * never updates the other.
         */
        private String operatorNames;
        private String operatorName; // 操作人员
        private String externalNames;//外勤人员
        private String volunteerNames;//关联志愿者


        /**
         * voice and voiceLength are set independently, and nothing ties a non-null voice to a
         * non-zero length.
         */
        private String voice;
        private int voiceLength;

        public String getVisitingMethod() {
            return visitingMethod;
        }

        public void setVisitingMethod(String visitingMethod) {
            this.visitingMethod = visitingMethod;
        }

        public String getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public void setVisitAddress(String visitAddress) {
            this.visitAddress = visitAddress;
        }

        public String getVisitCustomerName() {
            return visitCustomerName;
        }

        public void setVisitCustomerName(String visitCustomerName) {
            this.visitCustomerName = visitCustomerName;
        }

        public String getVisitContent() {
            return visitContent;
        }

        public void setVisitContent(String visitContent) {
            this.visitContent = visitContent;
        }

        public String getVisitPhotos() {
            return visitPhotos;
        }

        public void setVisitPhotos(String visitPhotos) {
            this.visitPhotos = visitPhotos;
        }

        public String getOperatorNames() {
            return operatorNames;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperatorNames(String operatorNames) {
            this.operatorNames = operatorNames;
        }

        public String getExternalNames() {
            return externalNames;
        }

        public void setExternalNames(String externalNames) {
            this.externalNames = externalNames;
        }

        public String getVolunteerNames() {
            return volunteerNames;
        }

        public void setVolunteerNames(String volunteerNames) {
            this.volunteerNames = volunteerNames;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getVoiceLength() {
            return voiceLength;
        }

        public void setVoiceLength(int voiceLength) {
            this.voiceLength = voiceLength;
        }
    }


}
