/*
 * Result reply with the content for inviting a friend: a share photo, a display url, and the share
 * title, message and url, all strings read through getters.
 */
package com.telvafen.ihuanxiao.bean;



public class FriendInvitation extends Result {
    private String sharePhoto;
    private String showUrl;
    private String shareTitle;
    private String shareMessage;
    private String shareUrl;

    public String getSharePhoto() {
        return sharePhoto;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
