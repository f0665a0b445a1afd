// Stand-in for HighLight (zhy.com.highlight), which no registry serves: a rectangle with the given corner radii.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape extends LightShape {
    private final float rx, ry;

    public RectLightShape() {
        this(6, 6);
    }

    public RectLightShape(float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }
}
