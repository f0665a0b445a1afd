package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionInfo extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public class ListBean implements Serializable {
        private Attributes attributes;
        private News news;

        public Attributes getAttributes() {
            return attributes;
        }

        public News getNews() {
            return news;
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

    public class News implements Serializable {
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        private Category category;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public Category getCategory() {
            return category;
        }
    }

    public class Category implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
