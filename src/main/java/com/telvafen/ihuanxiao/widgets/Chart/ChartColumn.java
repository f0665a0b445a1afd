/*
 * Draws a horizontally scrollable blood-pressure chart: grey slots, heart-rate bars with date
 * labels below them, and two smoothed lines of high- and low-pressure dots on top. Setters swap
 * the data lists and request a redraw. onDraw recomputes the baseline and slot width from the view
 * size and paints the layers in a fixed order, with drawCircle filling circleListMap so that
 * drawCircleLine can join the points. Touches go through a GestureDetector whose scroll and fling
 * callbacks clamp offsets and animate them through the shared Scroller, which computeScroll
 * applies frame by frame.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.BloodBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 柱状图(血压)
 */
public class ChartColumn extends View {

    private Paint columnBg;
    private Paint column;
    private Paint columnTxt;
    private Paint circle;
    /**
     * Y pixel of the value baseline, recomputed in onDraw as the measured height less the label
     * strip textContentHeigh.
     */
    private int originAxisY;
    private int textContentHeigh = dp2px(50);
    private ArrayList<BloodBean> columnData = new ArrayList<>();
    private ArrayList<String> columnText = new ArrayList<>();
    private boolean isToday = false;
    /**
     * 1-based position of the highlighted today entry; the draw loops compare it with i + 1, i.e.
     * i == index - 1.
     */
    private int index;
    /**
     * Width of one bar and of the gap before it. onDraw and scrollToView overwrite it with a
     * fourteenth of the view width, so this dp default only holds before that.
     */
    private float columnWidth = dp2px(27);
    /**
     * Dot centres from the last drawCircle pass, keyed 0 for high and 1 for low pressure;
     * drawCircleLine reads it to join neighbouring dots.
     */
    private HashMap<Integer, ArrayList<Circle>> circleListMap = new HashMap<>();
    private GestureDetector mGestureDetector;
    private VelocityTracker mVelocityTracker;
    private int mMaximumVelocity;
    private Scroller mScroller;
    private int mMinimumVelocity;

    public ChartColumn(Context context) {
        this(context, null);
    }

    public ChartColumn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartColumn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new CustomGestureListener());
        //允许ondraw回调
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        initPaint();
    }

    private void initPaint() {
        columnBg = new Paint();
        columnBg.setColor(getContext().getResources().getColor(R.color.whitesmoke));
        column = new Paint();
        column.setColor(getContext().getResources().getColor(R.color.chart_heart_rate));
        columnTxt = new Paint();
        columnTxt.setColor(getContext().getResources().getColor(R.color.lqj_999));
        columnTxt.setTextSize(dp2px(12));
        circle = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is derived from the current size on every draw: for a 700 px wide, 450 px high
        // view with a 50 px label strip, originAxisY is 400 and columnWidth is 50 (integer
        // division happens before widening to float).
        originAxisY = getMeasuredHeight() - textContentHeigh;
        columnWidth = getWidth() / 14;
        // Layers are painted back to front. drawCircle must run before drawCircleLine because it
        // rebuilds the point map the lines use. drawStrokeCircle comes last so its small dots sit
        // on top of the lines.
        drawColumnGrayBg(canvas);
        drawColumnText(canvas);
        drawColumn(canvas);
        drawCircle(canvas);
        drawCircleLine(canvas);
        drawStrokeCircle(canvas);
    }

    /**
     * 绘制灰色背景
     *
     * @param canvas
     */
    private void drawColumnGrayBg(Canvas canvas) {
        //宽度一致,比例一致,所以以下一致(此项目中)
        for (int i = 0; i < 30; i++) {
            // Slot i spans columnWidth*(2i+1) to columnWidth*(2i+2), one width of gap then one of
            // bar: with columnWidth 50, slot 0 covers 50–100 and slot 1 covers 150–200. Thirty
            // slots are drawn whatever the data size.
            canvas.drawRect(columnWidth * i + columnWidth * (i + 1), 0, columnWidth * (i + 1) + columnWidth * (i + 1), originAxisY, columnBg);
        }
    }

    /**
     * 绘制柱体内容
     *
     * @param canvas
     */
    private void drawColumn(Canvas canvas) {
        for (int i = 0; i < columnData.size(); i++) {
            // The today bar gets the highlight colour; every other bar has its colour set back
            // because the same Paint is reused across iterations and draws.
            if (isToday && i == index - 1) {
                column.setColor(getContext().getResources().getColor(R.color.chart_heart_rate_isday));
            } else {
                column.setColor(getContext().getResources().getColor(R.color.chart_heart_rate));
            }
            // A value v maps linearly so that 10 sits on the baseline and 260 at the top: with
            // originAxisY 400, a heart rate of 135 gives a top y of 400 - (125/250)*400 = 200.
            // Float.parseFloat throws NumberFormatException on a non-numeric string.
            canvas.drawRect(columnWidth * i + columnWidth * (i + 1), (originAxisY - ((Float.parseFloat(columnData.get(i).getHeartRate()) - 10) / 250f) * originAxisY), columnWidth * (i + 1) + columnWidth * (i + 1), originAxisY, column);
        }
    }

    /**
     * 绘制柱体下面的文字
     *
     * @param canvas
     */
    private void drawColumnText(Canvas canvas) {
        columnTxt.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < columnText.size(); i++) {
            if (isToday && i == index - 1) {
                columnTxt.setColor(getContext().getResources().getColor(R.color.chart_heart_rate_isday));
            } else {
                columnTxt.setColor(getContext().getResources().getColor(R.color.lqj_999));
            }
            // Labels are centred in their bar, half a width in from its left edge (75 for slot 0
            // at width 50), and 20dp below the baseline.
            canvas.drawText(columnText.get(i), i * columnWidth + (i + 1) * columnWidth + columnWidth / 2, originAxisY + dp2px(20), columnTxt);
        }
    }

    /**
     * 绘制圆
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        // Cleared on each draw so the map never holds points from an older data list.
        circleListMap.clear();
        circle.setStrokeWidth(dp2px(3));
        circle.setStyle(Paint.Style.FILL);
        // Pass 0 plots high pressure and pass 1 plots low pressure, using the same 10–260 mapping
        // as the bars.
        for (int i = 0; i < 2; i++) {
            ArrayList<Circle> circleList = new ArrayList<>();
            for (int j = 0; j < columnData.size(); j++) {
                float brokenLineYAxis = 0;
                if (i == 0) {
                    circle.setColor(getContext().getResources().getColor(R.color.chart_hypertension));
                    brokenLineYAxis = originAxisY - ((Float.parseFloat(columnData.get(j).getHighBlood()) - 10) / 250f) * originAxisY;
                } else {
                    circle.setColor(getContext().getResources().getColor(R.color.chart_hypotension));
                    brokenLineYAxis = originAxisY - ((Float.parseFloat(columnData.get(j).getLowBlood()) - 10) / 250f) * originAxisY;
                }
                float point = j * columnWidth + (j + 1) * columnWidth + columnWidth / 2;
                canvas.drawCircle(point, brokenLineYAxis, dp2px(5), circle);
                // Each dot's centre is recorded so that drawCircleLine can connect the dots
                // without parsing the data again.
                Circle subCircle = new Circle(point, brokenLineYAxis, dp2px(5));
                circleList.add(subCircle);
                //集合和索引
                circleListMap.put(i, circleList);
            }
        }
    }

    /**
     * 绘制空心小圆主要是为了和连接线区分
     *
     * @param canvas
     */
    private void drawStrokeCircle(Canvas canvas) {
        // Draws a 2dp dot in the background colour at every data point, over the 5dp coloured dots
        // and the lines, so each marker reads as a ring.
        circle.setColor(getContext().getResources().getColor(R.color.whitesmoke));
        circle.setStrokeWidth(dp2px(2));
        circle.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < columnData.size(); j++) {
                float brokenLineYAxis = 0;
                if (i == 0) {
                    brokenLineYAxis = originAxisY - ((Float.parseFloat(columnData.get(j).getHighBlood()) - 10) / 250f) * originAxisY;
                } else {
                    brokenLineYAxis = originAxisY - ((Float.parseFloat(columnData.get(j).getLowBlood()) - 10) / 250f) * originAxisY;
                }
                float point = j * columnWidth + (j + 1) * columnWidth + columnWidth / 2;
                canvas.drawCircle(point, brokenLineYAxis, dp2px(2), circle);
            }
        }
    }

    /**
     * 绘制circle类之间的连线
     *
     * @param canvas
     */
    private void drawCircleLine(Canvas canvas) {
        circle.setStrokeWidth(dp2px(3));
        circle.setStyle(Paint.Style.STROKE);
        circle.setColor(Color.parseColor("#8ccdbe"));
        Point startp = new Point();
        Point endp = new Point();
        // Only the series stored by drawCircle are walked. With no data the map is empty and
        // nothing is drawn, and a single point yields no segment.
        for (int j = 0; j < circleListMap.size(); j++) {
            for (int i = 0; i < circleListMap.get(j).size() - 1; i++) {
                startp.x = (int) (circleListMap.get(j).get(i).getX());
                startp.y = (int) (circleListMap.get(j).get(i).getY());
                endp.x = (int) (circleListMap.get(j).get(i + 1).getX());
                endp.y = (int) (circleListMap.get(j).get(i + 1).getY());

                // Both control points sit at the horizontal midpoint, each at its own end's
                // height, giving an S-curve that leaves and enters each dot horizontally: from
                // (75,200) to (175,100) the controls are (125,200) and (125,100). Point truncates
                // the coordinates to int.
                int wt = (startp.x + endp.x) / 2;
                Point p3 = new Point();
                Point p4 = new Point();
                p3.y = startp.y;
                p3.x = wt;
                p4.y = endp.y;
                p4.x = wt;

                Path path = new Path();
                path.moveTo(startp.x, startp.y);// 曲线起点
                path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
                // Series 0 uses the hypertension colour and series 1 the hypotension colour,
                // matching their dots.
                if (j == 0) {
                    circle.setColor(getContext().getResources().getColor(R.color.chart_hypertension));
                } else {
                    circle.setColor(getContext().getResources().getColor(R.color.chart_hypotension));
                }
                canvas.drawPath(path, circle);
            }
        }
    }

    public ArrayList<BloodBean> getColumnData() {
        return columnData;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show on the next redraw;
     * postInvalidate lets this be called off the UI thread.
     */
    public void setColumnData(ArrayList<BloodBean> columnData) {
        this.columnData = columnData;
        postInvalidate();
    }

    public ArrayList<String> getColumnText() {
        return columnText;
    }

    public void setColumnText(ArrayList<String> columnText) {
        this.columnText = columnText;
        postInvalidate();
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
        postInvalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        postInvalidate();
    }

    /**
     * Rounds density-scaled dp to the nearest pixel: 27dp at density 1.5 is 40.5, plus 0.5 gives
     * 41.
     */
    private int dp2px(int value) {
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The tracker is created here if absent and fed every event before the detector sees it,
        // which guarantees endGesture a non-null tracker.
        obtainVelocityTracker(ev);
        //转交给GestureDetecotr处理(内部类监听)
        if (mGestureDetector.onTouchEvent(ev)) return true;
        //处理相关事件
        final int action = ev.getAction();
        // ACTION_UP reaches endGesture only when the detector did not consume the event.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                //处理抬起事件
                endGesture();
                break;
        }
        return false;
    }

    /**
     * 初始化VelocityTracker
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 释放VelocityTracker
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void endGesture() {
        VelocityTracker velocityTracker = mVelocityTracker;
        // Velocity is in pixels per second, capped at the platform's maximum fling velocity; the
        // tracker is then recycled so the next touch starts a fresh one.
        velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
        int initialVelocity = (int) velocityTracker.getXVelocity();
        if (Math.abs(initialVelocity) > mMinimumVelocity) {
        }
        releaseVelocityTracker();
    }

    /**
     * 初速度滑动
     */
    private void fling(int velocityX) {
        // The scroll range runs from 0 up to the content width less the view width, where content
        // width is two column widths per entry plus 57dp. For example, 20 entries at width 50 plus
        // 114 px (density 2) give 2114, so in a 700 px view the limit is 1414.
        float TotalWidth = columnData.size() * columnWidth * 2 + dp2px(57);
        Log.e(getClass().getName(), getScrollX() + "");
        mScroller.fling(getScrollX(), getScrollY(), velocityX, 0, 0, (int) TotalWidth - getMeasuredWidth(), 0, 0);
        postInvalidate();
    }

    /**
     * @param dx 像素为单位
     */
    public void smoothScrollBy(int dx, int dy) {
        // Offsets are added to the scroller's final X, not its current one, so quick successive
        // calls chain onto the pending target. A move that would end outside 0 to the content
        // limit is dropped entirely, not clamped.
        if (!(mScroller.getFinalX() + dx < 0 || mScroller.getFinalX() + dx > (columnData.size() * columnWidth * 2 + dp2px(57) - getMeasuredWidth()))) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and applies its position, then asks for another frame
        // until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 按照最新的size参数实时移动视图
     *
     * @param size
     */
    public void scrollToView(int size) {
        // Recomputed from the current width so the target matches the layout even if onDraw has
        // not yet run.
        columnWidth = getWidth() / 14;

        // This first animation targets x = 0, which makes getFinalX 0 for the next call; the
        // second startScroll replaces it, so the animation runs from 0 to finalX.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -mScroller.getFinalX(), 0);

        int finalX = 0;

        if (size > 0) {
            // The content end for size entries spans size + 1 slot pairs: size 30 at width 50
            // gives 3100, so in a 700 px view the scroll target is 2400. Shorter content leaves
            // finalX at 0.
            float length = (size * columnWidth + columnWidth) * 2;
            if (length < getMeasuredWidth()) {
                finalX = -mScroller.getFinalX();
            } else {
                finalX = (int) length - getMeasuredWidth();
            }
        }

        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), finalX, 0);

        invalidate();
    }

    class CustomGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching down stops any running scroll animation. Returning true lets the detector
            // go on to report scroll and fling for this gesture.
            if (mScroller != null) {
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float TotalWidth = columnData.size() * columnWidth * 2 + dp2px(57) - getMeasuredWidth();

            // A positive distanceX means the finger moved left, so the content scrolls toward
            // later entries while scroll X is below the limit.
            if (distanceX > 0 && getScrollX() < TotalWidth) {//向左边移动,直到最右边不存在滑动效果

                if (getScrollX() + distanceX < TotalWidth) {
                    // If the pending target plus this step would pass the limit, only the
                    // remaining gap is scrolled: a final X of 1400 with a step of 30 and a limit
                    // of 1414 gives 14.
                    float finalDx = mScroller.getFinalX() + distanceX > TotalWidth ? TotalWidth - mScroller.getFinalX() : (int) distanceX;
                    int mtime = (int) ((distanceX - 0.5) / 2);
                    smoothScrollBy((int) finalDx, 0);
                }
            } else if (distanceX < 0 && getScrollX() > 0 && (getScrollX() + distanceX > 0)) {//向右边移动,直到最左边不存在滑动效果

                // A rightward drag moves toward earlier entries; a step that would take the target
                // below 0 becomes 0, i.e. no move.
                int finalDx = mScroller.getFinalX() + distanceX < 0 ? 0 : (int) distanceX;
                int mtime = (int) ((distanceX - 0.5) / 2);
                smoothScrollBy(finalDx, 0);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float TotalWidth = columnData.size() * columnWidth * 2 + dp2px(57) - getMeasuredWidth();

            // Direction comes from the total drag between the down event and the final event,
            // which must exceed 50 px. Any non-zero X velocity qualifies, and the scroll distance
            // equals the drag distance rather than depending on velocity.
            if ((e1.getX() - e2.getX()) > 50 && Math.abs(velocityX) > 0) {//向左边移动,直到最右边不存在滑动效果
                float finalDx = mScroller.getFinalX() + (int) (e1.getX() - e2.getX()) > TotalWidth ? TotalWidth - mScroller.getFinalX() : (int) (e1.getX() - e2.getX());
                smoothScrollBy((int) finalDx, 0);
            } else if ((e2.getX() - e1.getX()) > 50 && Math.abs(velocityX) > 0) {//向右边移动

                // Here dx is e1 minus e2 and therefore negative; it becomes 0 if the target would
                // pass the left edge.
                int finalDx = mScroller.getFinalX() + (int) (e1.getX() - e2.getX()) < 0 ? 0 : (int) (e1.getX() - e2.getX());
                smoothScrollBy(finalDx, 0);
            }
            return false;
        }
    }
}
