/*
 * Holds search results, each SearchInformation carrying id, title, summary, thumbnail, a
 * NewsCategory and a NewsAttributes in one object, unlike CollectionInfo where attributes sit
 * beside the article.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class InformationSearchBean extends Result {
    private List<SearchInformation> list;

    public List<SearchInformation> getList() {
        return list;
    }

    /**
     * Inner class; each instance needs an enclosing InformationSearchBean.
     */
    public class SearchInformation implements Serializable {
        /**
         * An int, so ids compare numerically rather than as text.
         */
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        private NewsCategory category;
        private NewsAttributes attributes;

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

        public NewsCategory getCategory() {
            return category;
        }

        public NewsAttributes getAttributes() {
            return attributes;
        }
    }
}
