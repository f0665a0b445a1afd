// Stand-in for HighLight (zhy.com.highlight), which no registry serves: the outline cut out of the mask.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class LightShape {
    public abstract void shape(Canvas canvas, Paint paint, RectF rect);
}
