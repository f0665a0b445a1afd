/*
 * Adds to Result a list of Item entries, each describing one popup: name, icon, URL, a long Id,
 * jump settings, and a share icon, title and URL. Item is a non-static inner class implementing
 * Serializable. Each Item therefore holds a reference to its enclosing HomePop, and building one
 * needs that instance.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class HomePop extends Result {
    public class Item implements Serializable{
        private String name;
        private String popupIcon;
        private String popupURL;
        /**
         * pageJump and pageJumpFlag are set and read separately; nothing here derives one from the
         * other, and the flag reads 0 when never set.
         */
        private boolean pageJump;
        /**
         * Id is a long, so values beyond the int range fit.
         */
        private long Id;
        private int pageJumpFlag;
        private String activityShareUrl;
        private String shareIcon;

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

        /**
         * Declared after its accessors; like the other strings, it stays null until set.
         */
        private String shareTitle;

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public void setActivityShareUrl(String activityShareUrl) {
            this.activityShareUrl = activityShareUrl;
        }


        public int getPageJumpFlag() {
            return pageJumpFlag;
        }

        public void setPageJumpFlag(int pageJumpFlag) {
            this.pageJumpFlag = pageJumpFlag;
        }



        public String getPopupIcon() {
            return popupIcon;
        }

        public void setPopupIcon(String popupIcon) {
            this.popupIcon = popupIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isPageJump() {
            return pageJump;
        }

        public void setPageJump(boolean pageJump) {
            this.pageJump = pageJump;
        }

        public String getPopupURL() {
            return popupURL;
        }

        public void setPopupURL(String popupURL) {
            this.popupURL = popupURL;
        }

        public long getId() {
            return Id;
        }

        public void setId(long Id) {
            this.Id = Id;
        }
    }

    /**
     * Null until set, so check it before iterating; the getter returns this same list.
     */
    private List<Item> listHomePopup;

    public List<Item> getListHomePopup() {
        return listHomePopup;
    }

    public void setListHomePopup(List<Item> listHomePopup) {
        this.listHomePopup = listHomePopup;
    }
}
