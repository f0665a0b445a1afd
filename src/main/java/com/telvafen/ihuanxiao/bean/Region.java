/*
 * Wraps a list of Items, each pairing a region code with a region name, on top of the Result
 * fields; the list starts null.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class Region extends Result {
    private List<Item> region;

    public List<Item> getRegion() {
        return region;
    }

    public class Item implements Serializable {
        private String regionCode;
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
