// Stand-in for HighLight (zhy.com.highlight), which no registry serves: the mask with the lit views cut out,
// holding the tip layouts.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.shape.LightShape;

public class HightLightView extends FrameLayout {
    private final int maskColor;
    private final List<RectF> rects = new ArrayList<>();
    private final List<LightShape> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HightLightView(Context context, int maskColor) {
        super(context);
        this.maskColor = maskColor;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void addLight(RectF rect, LightShape shape) {
        rects.add(rect);
        shapes.add(shape);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        for (int i = 0; i < rects.size(); i++) shapes.get(i).shape(canvas, paint, rects.get(i));
    }
}
