/*
 * Renders a month as a 6-by-7 grid of 40dp cells and reports taps as clicks on previous-month,
 * next-month or current-month days. onDraw rebuilds mRectList in the same row-major order as the
 * 42 entries from Utils.getMonthCalendar2, and the gesture listener relies on that shared order to
 * turn a hit cell back into its day. Marked days get a small colored dot chosen by their type in
 * drawPoint, including days that fall outside the displayed month. Selection and marker data
 * arrive through setSelectDateTime, clear and setPointList, each of which triggers a redraw.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torsatec.commonlibs.calendarlibs.listeners.OnClickMonthViewListener;
import com.torsatec.commonlibs.calendarlibs.utils.Attrs;
import com.torsatec.commonlibs.calendarlibs.utils.CalendarPoint2;
import com.torsatec.commonlibs.calendarlibs.utils.PointData;
import com.torsatec.commonlibs.calendarlibs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarView2 extends View {
  private Paint mPaint;

  /**
   * Rectangles from the most recent draw; taps before the first draw find none and report nothing.
   */
  protected List<Rect> mRectList;

  private DateTime mSelectDateTime;

  /**
   * Marker data resolved into per-day types by Utils.getMonthCalendar2 on every draw and tap.
   */
  private List<PointData> pointList = new ArrayList<>();

  private GestureDetector mGestureDetector =
      new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Returning true on down keeps the gesture flowing to this view so onSingleTapUp can fire.
        @Override public boolean onDown(MotionEvent e) {
          return true;
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
          // The first cell containing the tap is resolved to its day through the same index the
          // draw used; the listener is null-checked per branch, and the tap is consumed even when
          // no cell or listener matches.
          for (int i = 0; i < mRectList.size(); i++) {
            Rect rect = mRectList.get(i);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
              CalendarPoint2 calendarPoint =
                  Utils.getMonthCalendar2(mInitialDateTime, pointList).get(i);
              if (Utils.isLastMonth(calendarPoint.getDateTime(), mInitialDateTime)) {
                if (mOnClickMonthViewListener != null) {
                  mOnClickMonthViewListener.onClickLastMonth(calendarPoint.getDateTime());
                }
              } else if (Utils.isNextMonth(calendarPoint.getDateTime(), mInitialDateTime)) {
                if (mOnClickMonthViewListener != null) {
                  mOnClickMonthViewListener.onClickNextMonth(calendarPoint.getDateTime());
                }
              } else {
                if (mOnClickMonthViewListener != null) {
                  mOnClickMonthViewListener.onClickCurrentMonth(calendarPoint.getDateTime());
                }
              }

              break;
            }
          }
          return true;
        }
      });

  private int mSolarTextColor = Attrs.solarTextColor;
  private int mHintColor = Attrs.hintSolarTextColor;
  private float mSolarTextSize = Attrs.solarTextSize;
  private int mSelectCircleRadius = Attrs.selectCircleRadius;
  private int mSelectCircleColor = Attrs.hintSelectCircleColor;
  private int mHollowCircleColor = Attrs.selectCircleColor;
  private float mPointSize = Attrs.pointSize;
  private int mPointColor = Attrs.pointColor;
  private int mSelectPointBitmap = Attrs.selectPointBitmap;

  /**
   * 日历初始时间
   */
  private DateTime mInitialDateTime;
  private OnClickMonthViewListener mOnClickMonthViewListener;

  public CalendarView2(Context context, DateTime initialDateTime,
      OnClickMonthViewListener onClickMonthViewListener) {
    super(context);
    setBackgroundColor(Attrs.backgroundColor);
    init();
    // Overrides the current-time default set inside init, so init must run before this line.
    this.mInitialDateTime = initialDateTime;
    this.mOnClickMonthViewListener = onClickMonthViewListener;
  }

  private void init() {
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setTextAlign(Paint.Align.CENTER);

    mInitialDateTime = new DateTime();

    mRectList = new ArrayList<Rect>();
  }

  @Override protected void onDraw(Canvas canvas) {
    mPaint.setTextSize(mSolarTextSize);
    mPaint.setColor(mSolarTextColor);

    // Reset each pass so indexes 0 to 41 line up with the day list used below.
    mRectList.clear();

    canvas.setDrawFilter(
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    for (int i = 0; i < 6; i++) {
      for (int j = 0; j < 7; j++) {
        /**
         * 获取当前Day背景所在格子的区域
         */
        Rect rect = new Rect(getWidth() / 7 * j, (int) (i * Utils.dp2px(getContext(), 40)),
            getWidth() / 7 * (j + 1), (int) ((i + 1) * Utils.dp2px(getContext(), 40)));
        mRectList.add(rect);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Vertically centers the text: with centerY 60, top -33 and bottom 9 the baseline is 60 +
        // 16 - 4 = 72, since integer division rounds -33/2 to -16.
        int baseline = rect.centerY() - fontMetricsInt.top / 2 - fontMetricsInt.bottom / 2;
        /**
         * 获取这一天的实体对象
         */
        CalendarPoint2 calendarPoint =
            Utils.getMonthCalendar2(mInitialDateTime, pointList).get(i * 7 + j);

        if (Utils.isEqualsMonth(calendarPoint.getDateTime(), mInitialDateTime)) {
          // Today's filled circle has a 17dp radius, centered 1dp below the cell center.
          if (Utils.isToday(calendarPoint.getDateTime())) {
            mPaint.setColor(mSelectCircleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 1),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);
            mPaint.setColor(mSolarTextColor);
            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(), rect.centerX(),
                baseline, mPaint);
          }

          if (mSelectDateTime != null && calendarPoint.getDateTime().equals(mSelectDateTime)) {
            // The ring is stroked first and the white disc is filled on the same circle
            // afterwards, so the disc covers the ring's inner half and any today circle; both sit
            // 0.5dp below the cell center.
            mPaint.setColor(mHollowCircleColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 0.5F),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 0.5F),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#FF5A47"));

            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(), rect.centerX(),
                baseline, mPaint);

            if (calendarPoint.isPoint()) {
              drawPoint(canvas, rect.centerX(), baseline, calendarPoint.getType());
            }
          } else {

            mPaint.setColor(mSolarTextColor);
            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(), rect.centerX(),
                baseline, mPaint);
            if (calendarPoint.isPoint()) {
              drawPoint(canvas, rect.centerX(), baseline, calendarPoint.getType());
            }
          }
        } else {
          // Days from neighbouring months use the hint color but, unlike in CalendarView, still
          // get their marker dot.
          mPaint.setColor(mHintColor);
          canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(), rect.centerX(),
              baseline, mPaint);
          if (calendarPoint.isPoint()) {
            drawPoint(canvas, rect.centerX(), baseline, calendarPoint.getType());
          }
        }
      }
    }
  }

  /**
   * Sets the paint color from type and fills a 3dp-radius dot centered 5dp below the baseline y.
   * Type values outside 0 to 4 leave the paint with the color set last, which is the color of the
   * day number just drawn.
   */
  public void drawPoint(Canvas canvas, float x, float y, int type) {
    switch (type) {
      case 0:
        mPaint.setColor(Color.parseColor("#00000000"));
        break;
      case 1:
        mPaint.setColor(Color.parseColor("#2ECC96"));
        break;
      case 2:
        mPaint.setColor(Color.parseColor("#FFBC47"));
        break;
      case 3:
        mPaint.setColor(Color.parseColor("#FF5A47"));
        break;
      case 4:
        mPaint.setColor(Color.parseColor("#709DFF"));
        break;
    }
    canvas.drawCircle(x, y + Utils.dp2px(getContext(), 5), Utils.dp2px(getContext(), 3), mPaint);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    return mGestureDetector.onTouchEvent(event);
  }

  /**
   * Removes the selection and redraws without the ring.
   */
  public void clear() {
    mSelectDateTime = null;
    invalidate();
  }

  public void setSelectDateTime(DateTime dateTime) {
    this.mSelectDateTime = dateTime;
    invalidate();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measureWidth = widthMeasureSpec;
    // Height covers exactly the six 40dp rows drawn in onDraw.
    int measureHeight = (int) (Utils.dp2px(getContext(), 40) * 6);
    setMeasuredDimension(measureWidth, measureHeight);
  }

  public DateTime getInitialDateTime() {
    return mInitialDateTime;
  }

  /**
   * Stores the list reference given and redraws so the dots match it.
   */
  public void setPointList(List<PointData> pointList) {
    this.pointList = pointList;
    invalidate();
  }
}
