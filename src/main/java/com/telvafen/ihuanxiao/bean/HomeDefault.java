/*
 * Holds home screen data: huodongList items with photo url and title, serveList ServiceBean
 * entries with id, icon, serve type, minimum count and three price strings, and an existsvoucher
 * flag.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDefault extends Result {
    private List<ActivitysList> huodongList;
    private List<ServiceBean> serveList;
    /**
     * Read through isExistsvoucher and false when never set.
     */
    private boolean existsvoucher;

    public List<ActivitysList> getHuodongList() {
        return huodongList;
    }

    public List<ServiceBean> getServeList() {
        return serveList;
    }

    public boolean isExistsvoucher() {
        return existsvoucher;
    }

    public class ActivitysList implements Serializable {
        private String fullPhotoUrl;
        private String title;

        public String getFullPhotoUrl() {
            return fullPhotoUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Only fullIcon and serveType have setters, so these two fields can be replaced after the bean
     * is built while the rest keep the values they were given.
     */
    public class ServiceBean implements Serializable {
        private String id;
        private String fullIcon;
        private String serveType;
        /**
         * minCount is an int but every price is a String, so computing a total from them needs the
         * price parsed first.
         */
        private int minCount;
        private String marketPrice;
        private String min_price;
        private String minCountPrice;

        public String getId() {
            return id;
        }

        public String getFullIcon() {
            return fullIcon;
        }

        public void setFullIcon(String fullIcon) {
            this.fullIcon = fullIcon;
        }

        public String getServeType() {
            return serveType;
        }

        public void setServeType(String serveType) {
            this.serveType = serveType;
        }

        public int getMinCount() {
            return minCount;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMinCountPrice() {
            return minCountPrice;
        }
    }
}
