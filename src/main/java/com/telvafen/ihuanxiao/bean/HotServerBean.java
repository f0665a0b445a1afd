/*
 * Holds serveList entries of ServeListBean, each with id, name, icon, an int minimum count and
 * market, min and min-count prices stored as strings.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class HotServerBean extends Result {
    private List<ServeListBean> serveList;

    public List<ServeListBean> getServeList() {
        return serveList;
    }

    public class ServeListBean implements Serializable {
        private String id;
        private String name;
        private String fullIcon;
        /**
         * An int while the three prices are strings; combining them needs parsing, e.g.
         * Double.parseDouble on the price text.
         */
        private int minCount;
        private String marketPrice;
        private String min_price;
        private String minCountPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFullIcon() {
            return fullIcon;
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
