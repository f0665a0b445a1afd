/*
 * Serializable advertisement record with id, title, summary, keywords and a photo URL, plus nested
 * Attributes holding a share URL and title. It has getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String keywords;
    private String fullPhotoUrl;
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getFullPhotoUrl() {
        return fullPhotoUrl;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Non-static inner class, so each Attributes instance belongs to an enclosing Advertisement.
     * getAttributes returns null when none was set.
     */
    public class Attributes implements Serializable {
        private String activityShareUrl;
        private String shareTitle;

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }
    }
}
