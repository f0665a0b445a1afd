/*
 * Result subtype carrying a list of ListBean entries, each with an int id, a title, a thumbnail
 * string, a NewsCategory and NewsAttributes. The entries are read-only, and id reads 0 when
 * absent.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class ZuiXinBean extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public class ListBean implements Serializable {
        private int id;
        private String title;
        private String thumbnail;
        private NewsCategory category;
        private NewsAttributes attributes;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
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
