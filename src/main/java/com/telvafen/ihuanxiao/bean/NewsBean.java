/*
 * Lists news items on top of the Result fields; each ListBean carries id, title, summary and
 * thumbnail, and takes its detail and share URLs from a nested NewsAttributes object.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class NewsBean extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public class ListBean implements Serializable {
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        /**
         * Starts null, so reading a URL needs a null check on this object first.
         */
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

        public NewsAttributes getAttributes() {
            return attributes;
        }
    }
}
