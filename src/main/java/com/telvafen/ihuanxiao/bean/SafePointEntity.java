/*
 * Describes an area by a type number, a radius and a list of latitude/longitude points; type and
 * points can be set, radius can only be read.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SafePointEntity implements Serializable {
    private int type;
    private double radius;
    private List<Points> points;

    public void setType(int type) {
        this.type = type;
    }

    public double getRadius() {
        return radius;
    }

    public List<Points> getPoints() {
        return points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }

    /**
     * Each point holds lat and lon doubles with setters; as an inner class it needs an enclosing
     * SafePointEntity, e.g. entity.new Points().
     */
    public class Points implements Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
