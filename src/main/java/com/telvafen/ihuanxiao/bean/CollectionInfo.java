/*
 * Holds a user's collected items: each ListBean pairs a News article (id, title, summary,
 * thumbnail, category) with a separate NewsAttributes object, so attributes sit beside the article
 * rather than inside it.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionInfo extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public class ListBean implements Serializable {
        private NewsAttributes attributes;
        private News news;

        public NewsAttributes getAttributes() {
            return attributes;
        }

        public News getNews() {
            return news;
        }
    }

    /**
     * Inner class, so each News needs an enclosing CollectionInfo; its id is an int.
     */
    public class News implements Serializable {
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        private NewsCategory category;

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
    }
}
