/*
 * Result subtype holding two lists of FollowList people and four share fields: title, content,
 * icon URL and share URL. Both lists use the same FollowList shape, so entries read alike from
 * either list.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class AlreadFollowManBean extends Result {
    /**
     * Getters return these lists themselves, null when unset, so editing a returned list edits
     * this object.
     */
    private List<FollowList> yiguanzhuList;
    private List<FollowList> daiguanzhuList;
    private String title;
    private String shareContent;
    private String iconUrl;
    private String shareUrl;

    public List<FollowList> getYiguanzhuList() {
        return yiguanzhuList;
    }

    public List<FollowList> getDaiguanzhuList() {
        return daiguanzhuList;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Non-static inner class holding id, head image URL, nick name, remark and phone number,
     * readable only through getters.
     */
    public class FollowList implements Serializable {
        private String id;
        private String headUrl;
        private String nickName;
        private String memberRemark;
        private String phoneNumber;

        public String getId() {
            return id;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMemberRemark() {
            return memberRemark;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
