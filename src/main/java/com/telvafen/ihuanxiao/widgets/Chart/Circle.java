/*
 * Holds a circle's center and radius, all fixed at construction. Only the center coordinates can
 * be read back.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

public class Circle {

    private float x;
    private float y;
    private int radius;

    public Circle(float x, float y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
