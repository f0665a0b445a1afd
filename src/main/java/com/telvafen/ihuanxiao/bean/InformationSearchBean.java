package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class InformationSearchBean extends Result {
    private List<SearchInformation> list;

    public List<SearchInformation> getList() {
        return list;
    }

    public class SearchInformation implements Serializable {
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        private Category category;
        private Attributes attributes;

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

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public class Category implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public class Attributes implements Serializable {
        private String newsDetailUrl;
        private String activityShareUrl;
        private String shareTitle;

        public String getNewsDetailUrl() {
            return newsDetailUrl;
        }

        public String getActivityShareUrl() {
            return activityShareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }
    }
}
