/*
 * Wraps a result (extending Result) with a list of service entries. Each ServeListBean holds an
 * id, a title, an int flag, a share title, icon and URL, a popup URL and a photo URL. Getters
 * return fields and setters overwrite them, with no checks.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

/**
 *服务关联实体类
 */

public class RelevantServices extends Result {

    /**
     * Null until setServeList runs. The setter keeps the list passed in, not a copy.
     */
    private List<ServeListBean> serveList;

    public List<ServeListBean> getServeList() {
        return serveList;
    }

    public void setServeList(List<ServeListBean> serveList) {
        this.serveList = serveList;
    }

    /**
     * This class is declared static, unlike the inner entity classes of the sibling result types.
     * It can therefore be built with new RelevantServices.ServeListBean() without an outer
     * instance.
     */
    public static class ServeListBean {
        private int Id;
        private String title;
        /**
         * Stored as a bare int, and it is 0 when never set. No meaning for its values is defined
         * here.
         */
        private int flag;
        private String shareTitle;
        private String shareIcon;
        private String activityShareUrl;
        private String popupURL;
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getPopupURL() {
            return popupURL;
        }

        public void setPopupURL(String popupURL) {
            this.popupURL = popupURL;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public void setActivityShareUrl(String activityShareUrl) {
            this.activityShareUrl = activityShareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
