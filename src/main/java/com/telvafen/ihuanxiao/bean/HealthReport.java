/*
 * Holds a health report reply: a status flag, a new_report flag, a serve url, and a ShareEntiy
 * with icon url, title, content and share url for sharing the report.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class HealthReport extends Result {
    /**
     * Both booleans default to false when never set.
     */
    private boolean status;
    private boolean new_report;
    private String serveUrl;
    private ShareEntiy shareEntiy;

    public boolean isStatus() {
        return status;
    }

    public boolean isNew_report() {
        return new_report;
    }

    public String getServeUrl() {
        return serveUrl;
    }

    public ShareEntiy getShareEntiy() {
        return shareEntiy;
    }

    /**
     * Inner class; each ShareEntiy belongs to an enclosing HealthReport instance.
     */
    public class ShareEntiy implements Serializable {
        private String iconUrl;
        private String title;
        private String content;
        private String shareUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
