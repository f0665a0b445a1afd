/*
 * Draws a horizontally scrollable health chart with one slot per entry: a background bar, a date
 * label, a rounded gradient column from the heart rate list, and two smoothed curves with ring
 * markers from the high and low blood pressure lists. setChartData, or a layout change, fixes the
 * geometry (axis origin and scale top) and the horizontal offset xInit with its limits. Every draw
 * method places item i at x = (i + 1) * 2 * interval + xInit. Touch drags and the
 * scrollLeft/scrollRight animators only change xInit within [minXInit, maxXInit] and then call
 * invalidate. isScrolling is set while an animator runs and makes touch events go to the default
 * View handling.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率柱状图与血压折线图
 */
public class ChildChartView extends View {
    // 画笔
    private Paint mLine, mText, mColumn, circle, tipsText;
    /**
     * Fills the pale bar behind each slot; the gradient column is drawn over it later in onDraw.
     */
    private Paint mColumnShapeBg;
    /**
     * height is the view height; intervalY is the band below the x axis kept for date labels,
     * sized as text height plus 10dp.
     */
    private float height, intervalY;
    // 手指按下位置x
    private float startX;
    // 手指按下位置y
    private float startY;
    /**
     * Collects the current gesture's motion events. It is created on the first touch and released
     * on ACTION_UP or ACTION_CANCEL, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;
    // x轴左端初始化的值
    private float xInit;
    // x轴y轴坐标轴起始点
    private float originX, originY, scaleStartY;
    /** x轴偏移值最小值，由该值可知最多可滑动至屏幕的最左侧 */
    private float minXInit;
    /** x轴偏移值最大值，由该值可知最多可滑动至屏幕的最右侧 */
    private float maxXInit;
    // 间隔
    private float interval = dp2px(23);
    // y值的刻度间隔
    private float intervalScaleY = dp2px(9);

    /** 心率值集合 */
    private List<String> heartRate = new ArrayList<>();
    /** 日期序列 */
    private List<String> date = new ArrayList<>();
    /** 血压高压序列 */
    private List<String> hypertension = new ArrayList<>();
    /** 血压低压序列 */
    private List<String> hypotension = new ArrayList<>();
    /**
     * Cached view width in pixels, also used as the right edge of the column clip.
     */
    private float width;
    /**
     * True from the start of a scroll animator until it ends or is cancelled; while set,
     * onTouchEvent does no panning.
     */
    private boolean isScrolling = false;

    public ChildChartView(Context context) {
        this(context, null);
    }

    public ChildChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers such as interval run right after super(...), so dp2px can already
        // read the context there; init() then builds the paints that every draw method reuses and
        // recolors.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // x轴坐标轴和刻度画笔初始化
        mLine = new Paint();
        mLine.setColor(Color.parseColor("#E9ECF5"));
        mLine.setStyle(Paint.Style.FILL);
        mLine.setStrokeWidth(1);
        mLine.setAntiAlias(true);

        // x轴坐标轴文字所用画笔初始化
        mText = new Paint();
        mText.setColor(Color.parseColor("#B2B6C0"));
        mText.setStyle(Paint.Style.FILL);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(sp2px(12));
        mText.setAntiAlias(true);

        // 无数据提示文字画笔
        tipsText = new Paint();
        tipsText.setColor(Color.parseColor("#B2B6C0"));
        tipsText.setStyle(Paint.Style.FILL);
        tipsText.setTextAlign(Paint.Align.CENTER);
        tipsText.setTextSize(sp2px(16));
        tipsText.setAntiAlias(true);

        // 柱形图背景分割线
        mColumnShapeBg = new Paint();
        mColumnShapeBg.setColor(Color.parseColor("#FBFBFC"));

        // 柱形图画笔初始化
        mColumn = new Paint();
        mColumn.setColor(Color.BLACK);
        mColumn.setAntiAlias(true);
        // 折线点
        circle = new Paint();
        circle.setAntiAlias(true);
        // Only a starting value: each marker and curve method sets its own stroke width, and the
        // callers set style and color before drawing.
        circle.setStrokeWidth(dp2px(4));
        circle.setStyle(Paint.Style.STROKE);
    }

    /**
     * dp转像素
     *
     * @param dpVal
     * @return
     */
    private int dp2px(float dpVal) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 23dp at density 2.75 gives
        // 63.25 + 0.5, cast to 63.
        return (int) (dpVal * density + 0.5f);
    }

    /**
     * Android：onLayout方法的即时获取，避免宽高获取为0。
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is recomputed only when the bounds change. setChartData runs the same steps, so
        // data set before the first layout (when getWidth() is 0) gets correct offsets here.
        if (changed) {
            width = getWidth();
            height = getHeight();
            intervalY = getTextBounds("今天", mText).height() + dp2px(10);
            originX = 0;
            originY = height - intervalY;
            // Top of the value scale, where a value of 230 is plotted. ChildTitleChartView uses
            // the same formula, so views of equal height share the scale top and x axis position.
            scaleStartY = getTextBounds("血压", mText).height() * 2.3f + dp2px(18);
            // Centered case: the slot centers of n items average (n + 1) * interval + xInit, so
            // this xInit puts their middle at width / 2. Example: width 1080, interval 46, n 3
            // gives xInit 356 and centers 448, 540, 632. With no items the count is taken as 1, so
            // the placeholder slot sits in the middle.
            if (heartRate.size() * interval * 2 <= width) {
                // Centers the group of slots, in the same way as setChartData.
                xInit = width / 2 - (interval + (heartRate.size() == 0 ? 1 : heartRate.size()) * interval);
            } else {
                // Too many items to fit: the first column's left edge, 2 * interval - interval / 2
                // + xInit, then lands at x = interval.
                xInit = interval * -0.5f;
            }
            // The left limit follows the number of heart rate values, as in setChartData.
            minXInit = width - (width - originX) * 0.05f - interval * 2 * heartRate.size();
            // minXInit lets the content scroll left until the last slot is in view, with a 5
            // percent margin. maxXInit equals the starting offset, so the content cannot be
            // dragged right past its first slot.
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 文字边界
     *
     * @param text  为 Rect设置宽高
     * @param paint 画笔
     * @return
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        // Returns the tight pixel box of the glyphs at the paint's current text size, so the
        // spacing derived from it follows sp2px and the font scale.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Order matters: slot backgrounds first, then labels, then columns, which also clip the canvas
     * to above the x axis. Both curves come last so they sit over the columns.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 条形背景
        drawColumnShapeBackground(canvas);
        // 画x轴刻度
        drawXAxisScale(canvas);
        //画柱状图，底部圆角矩形
        drawColumn(canvas);
        // 高血压折线
        drawfirstLine(canvas);
        // 低血压
        drawSecondLine(canvas);
    }

    /**
     * Draws the high pressure series in three steps: colored rings, then the connecting curves,
     * then white fills that cover the curve ends inside each ring. Color and STROKE style are
     * reset here because drawCircle leaves the shared paint white and filled.
     */
    private void drawfirstLine(Canvas canvas) {
        // 画圆点
        circle.setStyle(Paint.Style.STROKE);
        circle.setColor(Color.parseColor("#709DFF"));
        drawCircleStroke(canvas, hypertension);
        // 画折线
        drawCircleLine(canvas, hypertension);
        // 画白圆
        drawCircle(canvas, hypertension);

    }

    /**
     * Same three steps for the low pressure series in its own color; the reset undoes the white
     * FILL left by the preceding drawCircle call.
     */
    private void drawSecondLine(Canvas canvas) {
        circle.setStyle(Paint.Style.STROKE);
        circle.setColor(Color.parseColor("#2ECC96"));
        drawCircleStroke(canvas, hypotension);
        drawCircleLine(canvas, hypotension);
        drawCircle(canvas, hypotension);
    }

    /**
     * 画x轴底部日期刻度
     *
     * @param canvas
     */
    private void drawXAxisScale(Canvas canvas) {
        // 字：日期
        if (date.size() == 0) {
            // Placeholder label for an empty chart, drawn in the highlight color at the center of
            // the single slot.
            String time = "今天";
            float timeX = interval * 2 + xInit;
            mText.setColor(Color.parseColor("#FF5A47"));
            // The baseline sits 5dp above the bottom edge, inside the intervalY band below the x
            // axis.
            canvas.drawText(time, timeX, height - dp2px(5), mText);
        } else {
            mText.setColor(Color.parseColor("#B2B6C0"));
            for (int i = 0; i < date.size(); i++) {
                String time = date.get(i);
                float timeX = (i + 1) * 2 * interval + xInit;
                // The color is set for every label because mText is shared; an entry equal to this
                // text gets the highlight color and all others get gray.
                if ("今天".equals(time)) {
                    mText.setColor(Color.parseColor("#FF5A47"));
                } else {
                    mText.setColor(Color.parseColor("#B2B6C0"));
                }
                canvas.drawText(time, timeX, height - dp2px(5), mText);
            }
        }

    }

    /**
     * 绘制柱形背景
     *
     * @param canvas
     */
    private void drawColumnShapeBackground(Canvas canvas) {
        // The empty check uses date; the lists are read in parallel, so index i of each list
        // belongs to slot i.
        if (date.size() == 0) {
            // 矩形 上 开始
            float start = scaleStartY;
            // 下 结束
            float end = originY;
            // A single bar one interval wide, centered at 2 * interval + xInit.
            float startX = 1.5f * interval + xInit;
            float endX = startX + interval;
            canvas.drawRect(startX, start, endX, end, mColumnShapeBg);
            String text = "暂无数据";
            // The no-data tip is centered horizontally on that bar, with its baseline at the
            // vertical middle of the scale area.
            canvas.drawText(text, interval * 2 + xInit, (end + start) / 2f, tipsText);
        } else {
            for (int i = 0; i < date.size(); i++) {
                // 矩形 上 开始
                float start = scaleStartY;
                // 下 结束
                float end = originY;
                // Bar i is interval pixels wide, centered on the slot center (i + 1) * 2 *
                // interval + xInit, the same x that dates, columns and markers use.
                float startX = (i + 1) * 2 * interval - interval * 0.5f + xInit;
                float endX = startX + interval;
                canvas.drawRect(startX, start, endX, end, mColumnShapeBg);
            }
        }

    }

    /**
     * 画柱状图
     */
    private void drawColumn(Canvas canvas) {
        // 只在x轴上方绘制，底部圆角被裁掉
        canvas.clipRect(0, 0, width, originY);
        //渐变效果
        int[] colors = new int[]{
                Color.parseColor("#49546B"),
                Color.parseColor("#727A8B")};
        //colors对应的位置
        float[] positions = new float[]{
                0.0f,
                1.0f};
        // The clip set above is not restored within onDraw, so the curves drawn afterward are also
        // cut off at the x axis.
        for (int i = 0; i < heartRate.size(); i++) {
            float startY1 = originY - scaleStartY;
            // Values map linearly to y, with 0 at originY and 230 at scaleStartY, and the top is
            // then raised by intervalScaleY. Example: originY 1000, scaleStartY 100, value 115
            // gives 550 - intervalScaleY. Float.valueOf throws NumberFormatException for text that
            // is not a number.
            float start = startY1 - Float.valueOf(heartRate.get(i)) / 230 * startY1 + scaleStartY - intervalScaleY;
            float end = height;
            float startX = (i + 1) * 2 * interval - interval * 0.5f + xInit;
            float endX = startX + interval;
            // A new gradient for each column runs from that column's top to the x axis, so every
            // column shows the full color range whatever its height.
            LinearGradient shader = new LinearGradient(0, start, 0, originY, colors, positions, Shader.TileMode.MIRROR);
            mColumn.setShader(shader);
            // The rect starts interval / 2 below the computed top and reaches the view bottom. The
            // part under originY, including the bottom rounded corners, is clipped, so only the
            // top corners appear rounded.
            RectF rectF = new RectF(startX, start + interval / 2, endX, end);
            canvas.drawRoundRect(rectF, dp2px(11), dp2px(11), mColumn);
        }

    }

    /**
     * 画折线数据点的彩色外圈
     *
     * @param canvas
     * @param data
     */
    private void drawCircleStroke(Canvas canvas, List<String> data) {
        // 画圆点
        circle.setStrokeWidth(dp2px(5));
        // A 1.5dp radius with a 5dp stroke gives a colored disk about 4dp in radius. It uses the
        // column value mapping without the intervalScaleY and interval / 2 offsets.
        for (int i = 0; i < data.size(); i++) {
            // 【中心点】 A点
            float center1X = (i + 1) * 2 * interval + xInit;
            // ordinate 坐标值
            float startY1 = originY - scaleStartY;
            float center1Y = startY1 - Float.valueOf(data.get(i)) / 230 * startY1 + scaleStartY;
            canvas.drawCircle(center1X, center1Y, dp2px(1.5f), circle);
        }
    }

    /**
     * 画折线数据点内的圆
     *
     * @param canvas
     * @param data
     */
    private void drawCircle(Canvas canvas, List<String> data) {
        // 画圆点
        circle.setColor(Color.WHITE);
        // With FILL the stroke width has no effect, so the white dot has a 1.5dp radius and sits
        // inside the colored disk. This leaves the paint white and filled until the next series
        // resets it.
        circle.setStyle(Paint.Style.FILL);
        circle.setStrokeWidth(dp2px(5));
        for (int i = 0; i < data.size(); i++) {
            // 【中心点】 A点
            float center1X = (i + 1) * 2 * interval + xInit;
            // ordinate 坐标值
            float startY1 = originY - scaleStartY;
            float center1Y = startY1 - Float.valueOf(data.get(i)) / 230 * startY1 + scaleStartY;
            canvas.drawCircle(center1X, center1Y, dp2px(1.5f), circle);
        }
    }

    /**
     * 画折线数据的连线
     *
     * @param canvas
     * @param data
     */
    private void drawCircleLine(Canvas canvas, List<String> data) {
        // The style is still STROKE from the caller, so each path is drawn as a 2dp line rather
        // than filled.
        circle.setStrokeWidth(dp2px(2));
        Point startp = new Point();
        Point endp = new Point();
        // n points give n - 1 segments, so a list with zero or one value draws no curve. Point
        // truncates coordinates to int.
        for (int i = 0; i < data.size() - 1; i++) {//循环每个点
            // ordinate 坐标值
            float startY1 = originY - scaleStartY;
            // 画贝塞尔曲线
            startp.x = (int) ((i + 1) * 2 * interval + xInit);
            startp.y = (int) (startY1 - Float.valueOf(data.get(i)) / 230 * startY1 + scaleStartY);

            endp.x = (int) ((i + 2) * 2 * interval + xInit);
            endp.y = (int) (startY1 - Float.valueOf(data.get(i + 1)) / 230 * startY1 + scaleStartY);

            //控制点的坐标因为控制点为2个，这里取一样坐标值
            int wt = (startp.x + endp.x) / 2;
            // Both control points share the midpoint x and take the y of their own end, so each
            // segment leaves and enters its points horizontally. Example: from (100, 300) to (200,
            // 500) uses the controls (150, 300) and (150, 500).
            Point p3 = new Point();
            Point p4 = new Point();
            p3.y = startp.y;
            p3.x = wt;
            p4.y = endp.y;
            p4.x = wt;
            //这正式三次贝塞尔曲线方法实现，使得更平滑
            Path path = new Path();
            path.moveTo(startp.x, startp.y);
            path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
            canvas.drawPath(path, circle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a scroll animation the event skips panning and the velocity tracker and gets the
        // default View handling.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // 1.通知父View不要拦截Touch事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // 2.获取VelocityTracker
        obtainVelocityTracker(event);
        // The parent is asked not to intercept first, so drags reach this view. The final return
        // of true consumes every event that gets past the isScrolling check.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取 x手指按下位置点
                startX = event.getX();
                // 获取 y手指按下位置点
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取y轴方向按下位置到当前位置偏移值
                float disY = Math.abs(event.getY() - startY);
                // 获取x轴方向按下位置到当前位置偏移值
                float disX = Math.abs(event.getX() - startX);
                // Panning applies only while the finger stays within 200 px vertically of the
                // press point and x has changed. Otherwise the event is logged and the parent may
                // intercept again, so its vertical scrolling can take over.
                if (disY < 200) {
                    if (event.getX() > startX || startX > event.getX()) {
                        // 3.通知父View不要拦截Touch事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Pans only when the dates need more than the visible width; a chart that
                        // fits stays at its centered offset.
                        if (interval * 2 * date.size() > width - originX) {
                            // 记录x轴偏移值
                            float dis = event.getX() - startX;
                            // Resetting startX makes each move apply only the change since the
                            // previous event, not since ACTION_DOWN.
                            startX = event.getX();
                            // 使x轴初始化值加上x轴偏移值，并避免偏移至最左侧和最右侧空白位置
                            if (xInit + dis < minXInit) {
                                xInit = minXInit;
                            } else if (xInit + dis > maxXInit) {
                                xInit = maxXInit;
                            } else {
                                xInit += dis;
                            }
                            // Redraws with the clamped offset. Example: minXInit -500, xInit -480
                            // and a drag of -40 give -520, which is clamped to -500.
                            invalidate();
                        }
                        // Breaking here skips the log and the release of the parent below.
                        break;
                    }
                }

                Log.e("action_move", "disY=" + disY + "\t disX=" + disX
                        + "\t x1=" + startX + "\t x2=" + event.getX()
                        + "\t y1=" + startY + "\t y2=" + event.getY());
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // 4.通知父View要拦截Touch事件
                getParent().requestDisallowInterceptTouchEvent(false);
                // 5.释放VelocityTracker
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // 6.处理ACTION_CANCEL事件
                getParent().requestDisallowInterceptTouchEvent(false);
                // 7.释放VelocityTracker
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * 2.设置触摸事件追踪
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 3.释放触摸事件追踪
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 4.惯性动画效果展示
     */
    private void scrollAfterActionUp() {
        // The velocity is read from the tracker, so this must run before recycleVelocityTracker;
        // after that it reads 0.
        final float velocity = getVelocity();
        float scrollLength = maxXInit - minXInit;
        // 速度小于1000*10时按速度比例缩短滚动距离
        if (Math.abs(velocity) < 10 * 1000) {
            // Below 10000 px/s the distance scales with speed: 5000 px/s over a range of 800 gives
            // 400 px. At 10000 px/s or more the full range is used.
            scrollLength = (maxXInit - minXInit) * Math.abs(velocity) / (1000 * 10);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, scrollLength);
        // 这里时间=路程占比
        animator.setDuration((long) (scrollLength / (maxXInit - minXInit) * 1000));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Each update shifts xInit by the current animated value, which grows from 0
                // toward scrollLength, clamped at the limit on the side of the fling. Negative
                // velocity moves toward minXInit.
                if (velocity < 0 && xInit > minXInit) {
                    if (xInit - value <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit -= value;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + value >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit += value;
                    }
                }
                invalidate();
            }
        });
        // isScrolling blocks touch panning from the animation's start until it ends or is
        // cancelled.
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * 5.获取x轴在1秒内滑动的距离
     *
     * @return
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second; a positive value means a rightward fling.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            return xVelocity;
        }
        return 0;
    }

    //sp 转 px
    private int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so text follows the user's font size setting; it rounds the same way
        // as dp2px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Replaces all four lists with the given contents, recomputes the same geometry as onLayout
     * and redraws. The offset and limits follow the size of heartRate, while the empty state and
     * the panning check use the size of date. Passing a null list makes addAll throw.
     */
    public void setChartData(ArrayList<String> date, ArrayList<String> heartRate, ArrayList<String> hypertension,
            ArrayList<String> hypotension) {
        this.date.clear();
        this.heartRate.clear();
        this.hypertension.clear();
        this.hypotension.clear();
        this.date.addAll(date);
        this.heartRate.addAll(heartRate);
        this.hypertension.addAll(hypertension);
        this.hypotension.addAll(hypotension);

        // Called before layout, getWidth() is 0, and these values hold only until onLayout
        // recomputes them on the first change.
        width = getWidth();
        height = getHeight();
        intervalY = getTextBounds("今天", mText).height() + dp2px(10);
        originX = 0;
        originY = height - intervalY;
        scaleStartY = getTextBounds("血压", mText).height() * 2.3f + dp2px(18);
        if (heartRate.size() * interval * 2 <= width) {
            xInit = width / 2 - (interval + (heartRate.size() == 0 ? 1 : heartRate.size()) * interval);
        } else {
            xInit = interval * -0.5f;
        }
        minXInit = width - (width - originX) * 0.05f - interval * 2 * heartRate.size();
        maxXInit = xInit;
        invalidate();
    }


    /**
     * Moves the content left toward minXInit over 100 ms, revealing later slots. The animated
     * value grows to twice the range and is subtracted from xInit on every frame, so the clamp at
     * minXInit is reached well before the end.
     */
    public void scrollRight() {
        float scrollLength = 2 * (maxXInit - minXInit);
        ValueAnimator animator = ValueAnimator.ofFloat(0, scrollLength);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                if (xInit > minXInit) {
                    if (xInit - value <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit -= value;
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Mirror of scrollRight: adds the growing animated value to xInit on each frame until it is
     * clamped at maxXInit, revealing earlier slots.
     */
    public void scrollLeft() {
        float scrollLength = 2 * (maxXInit - minXInit);
        ValueAnimator animator = ValueAnimator.ofFloat(0, scrollLength);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                if (xInit < maxXInit) {
                    if (xInit + value >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit += value;
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
