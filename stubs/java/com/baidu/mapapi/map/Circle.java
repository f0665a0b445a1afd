// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

public class Circle extends Overlay {
    Circle(CircleOptions options) {
        super(options);
    }
}
