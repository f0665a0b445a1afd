/*
 * Holds a list of mall entries on top of the shared Result fields; each MallListBean carries a
 * title, an image URL, an int flag, and the popup, share and detail URLs and share texts, all read
 * through getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MallLuoBoBean extends Result {
    /**
     * Starts null, and no method here assigns it, so check for null before iterating.
     */
    private List<MallListBean> mallList;

    public List<MallListBean> getMallList() {
        return mallList;
    }

    /**
     * Non-static inner class, so each entry is bound to an enclosing MallLuoBoBean and is
     * serialized together with it.
     */
    public class MallListBean implements Serializable {
        private int flag;
        private String title;
        private String photoUrl;
        private String popupURL;
        private String activityShareUrl;
        private String newsDetailUrl;
        private String shareTitle;
        private String shareContent;

        public int getFlag() {
            return flag;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPopupURL() {
            return popupURL;
        }

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public String getNewsDetailUrl() {
            return newsDetailUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
