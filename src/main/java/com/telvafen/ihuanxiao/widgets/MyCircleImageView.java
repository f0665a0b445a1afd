/*
 * ImageView that draws its image cropped to a centered circle, with an optional ring around it.
 * onDraw turns the drawable into a bitmap and scales it so its shorter side fills the circle's
 * diameter. A shader matrix centers the scaled bitmap, and the circle is painted with that shader.
 * When enabled, the ring is drawn last around the image. The border setters only store a value and
 * ask for a redraw.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片, 可带一圈边框 (setHaveFrame).
 */
public class MyCircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private boolean haveFrame = false;
    /**
     * In dp; converted to pixels with the screen density each time the view draws.
     */
    private int borderWidth = 2;
    private int borderColor = Color.WHITE;

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHaveFrame(boolean haveFrame) {
        this.haveFrame = haveFrame;
        invalidate();
    }

    /** 边框宽度, dp */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        // With no image or no size yet, nothing is drawn, not even the normal ImageView content,
        // since super.onDraw is never called.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float border = haveFrame ? borderWidth * getResources().getDisplayMetrics().density : 0;
        // The image circle shrinks by the full border width so the ring sits outside it. A 100×80
        // view with a 2dp border at density 2 gives size 80, border 4 and radius 36.
        float radius = size / 2f - border;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling the shorter side to the diameter crops the longer side evenly. At radius 36, a
        // 200×100 bitmap gets scale 0.72 and becomes 144×72.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        // Moves the scaled bitmap so its center lands on the view center. The circle never reaches
        // past the bitmap's edges, so the CLAMP edge mode never shows.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);

        if (haveFrame && border > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(border);
            // A stroke is centered on its radius, so a radius of size/2 minus half the border
            // fills exactly the band between the image and the view edge.
            canvas.drawCircle(cx, cy, size / 2f - border / 2f, borderPaint);
        }
    }

    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps are rendered into a new bitmap on every draw; those with
        // no intrinsic size get at least 2×2.
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
