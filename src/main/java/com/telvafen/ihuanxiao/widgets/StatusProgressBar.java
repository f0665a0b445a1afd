/*
 * Draws a horizontal row of seven evenly spaced points on a gray track, with a label under each
 * point. The first checkedBar points are lit with a check bitmap, and a lit segment joins each
 * pair of consecutive lit points. The constructor reads styled attributes and builds the paints,
 * onLayout fixes the first and last x positions from the end-label widths, and onMeasure sizes the
 * height from the bitmap, radius and text. onDraw depends on all three; setCheckedBar changes the
 * lit count and redraws.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;

public class StatusProgressBar extends View {
    private Paint mLinePaint;//未达成的线
    private Paint mLineLightPaint;//达成的线
    private Paint mHollowCirclePaint;//空心圆
    private Paint mBitmapPaint;//半透明勾
    private Paint mTextPaint;//文字

    private Rect rect;

    private Bitmap mBitmap;//半透明勾


    private float xFinal;
    private float xInit;

    /**
     * Fixed at seven; spacing divides by bar - 1, and onLayout measures the end labels as day 1
     * and day 7.
     */
    private int bar = 7;//连接点个数
    private int checkedBar = 0;//完成连接点个数

    private int lineColor;//线颜色
    private float lineHeight; //线的粗细
    private int lineLightColor;//点亮的线颜色
    private float circleRadius;//圆的半径
    private float circleStrokeSize;//圆边宽度
    private int circleStrokeColor;//圆边颜色

    private int progressBarBitmap;//打勾圆背景颜色

    private int progressBarTextColor;//文字颜色
    private float progressBarTextSize;//文字大小

    public StatusProgressBar(Context context) {
        this(context, null);
    }

    public StatusProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new Rect();
        // Attributes are read by raw styleable index, and each default is a plain pixel value,
        // e.g. a 7 px radius and 15 px text when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StatusProgressBar);
        lineColor = ta.getColor(7, Color.parseColor("#E9ECF5"));
        lineHeight = ta.getDimension(8, 5);
        lineLightColor = ta.getColor(9, Color.parseColor("#2ECC96"));
        circleRadius = ta.getDimension(1, 7);
        circleStrokeSize = ta.getDimension(3, 2);
        circleStrokeColor = ta.getColor(2, Color.parseColor("#D0D4DB"));
        checkedBar = ta.getInteger(0, 0);
        progressBarTextColor = ta.getColor(5, Color.parseColor("#838A99"));
        progressBarTextSize = ta.getDimension(6, 15);
        ta.recycle();
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.radio_s);
        // An attribute value above seven is clamped, e.g. 9 becomes 7.
        if(checkedBar > bar){
            checkedBar = bar;
        }
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each end point sits half its label's width in from the edge, so the centred end labels
        // fit inside the view. Both values are recomputed only when the layout changes and are 0
        // before the first layout.
        if (changed) {
            xInit = getTextBounds("第1天", mTextPaint).width() / 2;//初始位置
            xFinal = getWidth() - getTextBounds("第7天", mTextPaint).width() / 2;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);//圆角

        mLineLightPaint = new Paint();
        mLineLightPaint.setColor(lineLightColor);
        mLineLightPaint.setStrokeCap(Paint.Cap.ROUND);

        mHollowCirclePaint = new Paint();
        mHollowCirclePaint.setColor(circleStrokeColor);
        mHollowCirclePaint.setStrokeWidth(circleStrokeSize);
        mHollowCirclePaint.setAntiAlias(true);//抗(疑惑)锯齿（齿轮）
        mHollowCirclePaint.setStyle(Paint.Style.STROKE);//画笔样式  空心（只边框）

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setStyle(Paint.Style.FILL);//画笔样式  画笔填充

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(progressBarTextColor);
        mTextPaint.setAntiAlias(true);//抗(疑惑)锯齿（齿轮）
        mTextPaint.setTextSize(progressBarTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER); //设置文字居中
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mLinePaint.setStrokeWidth(lineHeight);//线高
        mLineLightPaint.setStrokeWidth(lineHeight);

        for (int i = 0; i < bar; i++) {
            String time = String.valueOf(i + 1);
            // Only the end labels get the day wording. rect keeps the bounds of the last end label
            // measured, so the middle labels use the first label's height for their baseline.
            if (i == 0 || i == bar - 1) {
                time = "第" + time + "天";
                //文字尺寸，只按首尾两项测量
                mTextPaint.getTextBounds(time, 0, time.length(), rect);
            }
            mTextPaint.measureText(time);


            if (i == 0) {//画第一条底下的横线
                // The gray track starts at the first circle's right edge, runs to the last point's
                // centre, and is vertically centred on the bitmap.
                canvas.drawLine(xInit + circleRadius, (float) (mBitmap.getHeight() / 2), xFinal, (float) (mBitmap.getHeight() / 2), mLinePaint);//灰色线
                //画第一个圈
                canvas.drawCircle(xInit, mBitmap.getHeight() / 2, circleRadius, mHollowCirclePaint);
            }

            //画文字
            canvas.drawText(time, ((xFinal - xInit) / (bar - 1)) * i + xInit,
                    mBitmap.getHeight() / 2 + circleRadius + rect.height() + MaDensityUtils.dp2px(getContext(), 7.5f), mTextPaint);

            // Spacing between points: with xInit 20 and xFinal 680 it is (680 - 20) / 6 = 110, so
            // point 3 sits at x 350.
            float lineWidth = (xFinal - xInit) / (bar - 1);
            //是否需要点亮
            if (i < checkedBar) {
                canvas.drawBitmap(mBitmap, i * lineWidth + xInit - mBitmap.getWidth() / 2, 0, mBitmapPaint);
                // A lit segment runs edge to edge between the bitmaps of points i and i+1, only
                // when both are lit; with checkedBar 3, segments 0-1 and 1-2 are drawn.
                if (i < checkedBar - 1 && i < bar - 1) {
                    //画线
                    canvas.drawLine(i * lineWidth + xInit + mBitmap.getWidth() / 2, mBitmap.getHeight() / 2.0F, (i + 1) * lineWidth + xInit - mBitmap.getWidth() / 2, mBitmap.getHeight() / 2.0F, mLineLightPaint);
                }
            }
        }
    }

    public void setCheckedBar(int checkedBar) {
        // Stored as given. onDraw visits only i below bar, so any value of bar or more lights
        // every point, and 0 or less lights none.
        this.checkedBar = checkedBar;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode. Height stacks half the bitmap, the radius, one
        // text line with vertical padding and 7.5 dp, like the offsets onDraw uses for the label
        // baseline.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (-mTextPaint.ascent() + mTextPaint.descent()) + getPaddingTop() + getPaddingBottom();

        int height = (int) (mBitmap.getHeight() / 2 + circleRadius + textHeight + MaDensityUtils.dp2px(getContext(), 7.5f));

        setMeasuredDimension(width, height);
    }

    private Rect getTextBounds(String testString, Paint paint) {
        // Uses a fresh Rect so the rect field read by onDraw is left untouched.
        Rect rect = new Rect();
        paint.getTextBounds(testString, 0, testString.length(), rect);
        return rect;
    }
}
