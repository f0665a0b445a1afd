/*
 * Generates picture captchas. createBitmap picks four random characters, stores them as the
 * current code, and draws them onto a light grey bitmap with random colour, skew, boldness and
 * baseline jitter, then adds three random noise lines. getCode returns the text of the most
 * recently drawn picture, so a check must compare against it after the shown bitmap was created.
 * One lazily created instance is shared.
 */
package com.telvafen.ihuanxiao.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;

    /**
     * Shared by all callers, so getCode reflects the last createBitmap call made by any of them.
     */
    private static Code instance;
    private final float density;
    private final Random random = new Random();
    private String code;

    private Code(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static Code getInstance(Context context) {
        if (instance == null) {
            // Only the application context is used, and only to read density, so the shared
            // instance holds no Activity.
            instance = new Code(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 生成新的验证码图片
     */
    public Bitmap createBitmap(int width, int height) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is 70% of the height, capped at 24dp; for example, height 40 at density 2
        // gives min(28, 48) = 28 px.
        paint.setTextSize(Math.min(height * 0.7f, 24 * density));
        // Splits the width into five slots for four characters; with width 100 the step is 20, so
        // characters start at x = 10, 30, 50 and 70.
        float step = width / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) yields 0 to 10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // The baseline sits at 70% of the height plus up to height/6 of jitter; Math.max keeps
            // the bound of nextInt at least 1 when height is under 6, since nextInt(0) would
            // throw.
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f + random.nextInt(Math.max(1, height / 6)), paint);
        }
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(2);
            // Line endpoints fall anywhere inside the bitmap; nextInt needs positive width and
            // height, which Bitmap.createBitmap also requires.
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * Null until createBitmap has run once; each later createBitmap call replaces it.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are darker than the EEEEEE background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
