/*
 * Holds lunboList entries, each with an int id, title, full photo url and a NewsAttributes object.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class FindLuoBoBean extends Result {
    private List<LunboListBean> lunboList;

    public List<LunboListBean> getLunboList() {
        return lunboList;
    }

    /**
     * Inner class, so every LunboListBean is tied to an enclosing FindLuoBoBean instance.
     */
    public class LunboListBean implements Serializable {
        private int id;
        private String title;
        private String fullPhotoUrl;
        private NewsAttributes attributes;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFullPhotoUrl() {
            return fullPhotoUrl;
        }

        public NewsAttributes getAttributes() {
            return attributes;
        }
    }
}
