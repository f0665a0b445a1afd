// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: places a child view at a map point.
package com.baidu.mapapi.map;

import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * The builder lacks the real one's point, align and xOffset; absoluteMode children keep ordinary
 * FrameLayout placement, since MapView moves only mapMode ones.
 */
public class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public enum ELayoutMode { mapMode, absoluteMode }

    final ELayoutMode mode;
    final LatLng position;
    final int yOffset;

    MapViewLayoutParams(Builder b) {
        super(b.width, b.height);
        mode = b.mode;
        position = b.position;
        yOffset = b.yOffset;
    }

    public static class Builder {
        private ELayoutMode mode = ELayoutMode.absoluteMode;
        private LatLng position;
        private int width = WRAP_CONTENT, height = WRAP_CONTENT, yOffset;

        public Builder layoutMode(ELayoutMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(this);
        }
    }
}
