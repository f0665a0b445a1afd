/*
 * Draws one month as a fixed grid of 6 rows by 7 columns of 40dp-tall cells and turns taps on
 * those cells into month-aware callbacks. Each onDraw rebuilds mRectList in row-major order and
 * asks Utils.getMonthCalendar for the day at index row*7+column, so the tap handler can use a
 * rectangle's index to fetch the same day again. Days in the month of mInitialDateTime get today's
 * circle, the selection ring and a bitmap marker for days flagged through pointList; other days
 * are drawn in the hint color only. setSelectDateTime, clear and setPointList change state and
 * request a redraw.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torsatec.commonlibs.calendarlibs.R;
import com.torsatec.commonlibs.calendarlibs.listeners.OnClickMonthViewListener;
import com.torsatec.commonlibs.calendarlibs.utils.Attrs;
import com.torsatec.commonlibs.calendarlibs.utils.CalendarPoint;
import com.torsatec.commonlibs.calendarlibs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarView extends View {
  private Paint mPaint;

  /**
   * Cell bounds from the last draw, in the same order as the day list; it is empty until the first
   * draw, so earlier taps match nothing.
   */
  protected List<Rect> mRectList;

  /**
   * Matched with DateTime.equals, which in Joda-Time compares the instant and chronology, so it
   * must equal the day's DateTime exactly, not just fall on the same date.
   */
  private DateTime mSelectDateTime;

  /**
   * Handed to Utils.getMonthCalendar on every draw and every tap to decide which days carry a
   * marker.
   */
  private List<String> pointList =new ArrayList<>();

  private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onDown(MotionEvent e) {
      // Claiming the down event makes onTouchEvent return true for it, so the view keeps receiving
      // the rest of the gesture and single taps can be detected.
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // Finds the first cell that contains the tap and maps its index to the day the draw placed
      // there, then reports it as a previous-month, next-month or current-month click relative to
      // mInitialDateTime. Without a listener the tap is still consumed but nothing is reported.
      for (int i = 0; i < mRectList.size(); i++) {
        Rect rect = mRectList.get(i);
        if (rect.contains((int) e.getX(), (int) e.getY())) {

          CalendarPoint calendarPoint = Utils.getMonthCalendar(mInitialDateTime, pointList).get(i);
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
  private int mPointBitmap = Attrs.pointBitmap;
  private int mSelectPointBitmap = Attrs.selectPointBitmap;

  /**
   * 日历初始时间
   */
  private DateTime mInitialDateTime;
  private OnClickMonthViewListener mOnClickMonthViewListener;

  public CalendarView(Context context, DateTime initialDateTime,
      OnClickMonthViewListener onClickMonthViewListener) {
    super(context);
    setBackgroundColor(Attrs.backgroundColor);
    init();
    // Assigned after init, so the given month replaces the current-time default that init stores.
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

  @Override
  protected void onDraw(Canvas canvas) {
    mPaint.setTextSize(mSolarTextSize);
    mPaint.setColor(mSolarTextColor);

    // Cleared first so the list holds exactly this pass's 42 cells and each rect index stays equal
    // to its day index.
    mRectList.clear();

    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    // Columns are getWidth()/7 integer pixels wide and rows 40dp tall; at width 1080, and if 40dp
    // is 120px, row 1 column 2 spans x 308 to 462 and y 120 to 240. The day list must hold at
    // least 42 entries for get(i * 7 + j).
    for (int i = 0; i < 6; i++) {
      for (int j = 0; j < 7; j++) {
        /**
         * 获取当前Day背景所在格子的区域
         */
        Rect rect =
            new Rect(getWidth() / 7 * j, (int) (i * Utils.dp2px(getContext(), 40)),
                getWidth() / 7 * (j + 1), (int) ((i + 1) * Utils.dp2px(getContext(), 40)));
        mRectList.add(rect);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        int baseline = rect.centerY() - fontMetricsInt.top / 2 - fontMetricsInt.bottom / 2;
        /**
         * 获取这一天的实体对象
         */
        CalendarPoint calendarPoint =
            Utils.getMonthCalendar(mInitialDateTime, pointList).get(i * 7 + j);

        // Only days in the displayed month get today and selection decoration and markers; leading
        // and trailing days from neighbouring months show just the number in the hint color.
        if (Utils.isEqualsMonth(calendarPoint.getDateTime(), mInitialDateTime)) {
          // Today gets a filled circle of 17dp radius, centered 1dp below the cell center, behind
          // the day number.
          if (Utils.isToday(calendarPoint.getDateTime())) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(mSelectCircleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 1),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);
            mPaint.setColor(mSolarTextColor);
            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(),
                rect.centerX(), baseline, mPaint);
          }

          // A white disc is filled first, covering any today circle, then the hollow ring and the
          // number in the selectCircleColor resource go on top, so the selection look wins when
          // today is also selected.
          if (mSelectDateTime != null
              && calendarPoint.getDateTime().equals(mSelectDateTime)) {
            mPaint.setStrokeWidth(2);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 1),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mHollowCircleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + Utils.dp2px(getContext(), 1),
                Utils.dp2px(getContext(), 34) / 2f, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.selectCircleColor));

            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(),
                rect.centerX(), baseline, mPaint);

            if (calendarPoint.isPoint()) {
              drawBitmap(canvas, rect.centerX(), baseline, mSelectPointBitmap);
            }

          } else {
            // Style and color are set again because the shared paint carries state left by the
            // previous cell.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mSolarTextColor);
            canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(),
                rect.centerX(), baseline, mPaint);
            if (calendarPoint.isPoint()) {
              drawBitmap(canvas, rect.centerX(), baseline, mPointBitmap);
            }
          }
        } else {
          mPaint.setStyle(Paint.Style.FILL);
          mPaint.setColor(mHintColor);
          canvas.drawText("" + calendarPoint.getDateTime().getDayOfMonth(),
              rect.centerX(), baseline, mPaint);
        }
      }
    }
  }

  /**
   * Decodes the resource on every call, copies it through an identity scale with filtering, and
   * draws the copy horizontally centered on x with its top 1dp below the baseline y, so the marker
   * sits under the day number.
   */
  public void drawBitmap(Canvas canvas, float x, float y, int bitmap) {
    Bitmap srcbmp = BitmapFactory.decodeResource(getResources(), bitmap);
    Matrix matrix = new Matrix();
    matrix.postScale(1.0f, 1.0f);
    Bitmap dstbmp = Bitmap.createBitmap(srcbmp, 0, 0, srcbmp.getWidth(), srcbmp.getHeight(), matrix, true);
    canvas.drawBitmap(dstbmp, x - dstbmp.getWidth() / 2, y + Utils.dp2px(getContext(), 1), mPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return mGestureDetector.onTouchEvent(event);
  }

  /**
   * Drops the selection; the next draw shows no ring.
   */
  public void clear() {
    mSelectDateTime = null;
    invalidate();
  }

  public void setSelectDateTime(DateTime dateTime) {
    this.mSelectDateTime = dateTime;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measureWidth = widthMeasureSpec;
    // Six 40dp rows, matching the grid drawn in onDraw.
    int measureHeight = (int) (Utils.dp2px(getContext(), 40) * 6);
    setMeasuredDimension(measureWidth, measureHeight);
  }

  public DateTime getInitialDateTime() {
    return mInitialDateTime;
  }

  /**
   * Keeps the given list as is and redraws so the markers follow it.
   */
  public void setPointList(List<String> pointList){
      this.pointList = pointList;
      invalidate();
  }
}
