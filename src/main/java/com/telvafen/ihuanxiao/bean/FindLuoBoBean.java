package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class FindLuoBoBean extends Result {
    private List<LunboListBean> lunboList;

    public List<LunboListBean> getLunboList() {
        return lunboList;
    }

    public class LunboListBean implements Serializable {
        private int id;
        private String title;
        private String fullPhotoUrl;
        private Attributes attributes;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFullPhotoUrl() {
            return fullPhotoUrl;
        }

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public class Attributes implements Serializable {
        private String newsDetailUrl;
        private String activityShareUrl;
        private String shareTitle;
        private String shareContent;

        public String getNewsDetailUrl() {
            return newsDetailUrl;
        }

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
