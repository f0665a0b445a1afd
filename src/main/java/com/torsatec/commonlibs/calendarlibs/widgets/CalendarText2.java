/*
 * Draws the calendar_title strings as evenly spaced, vertically centered labels over a white
 * background, with light divider lines at the top and at 28dp. Paints are prepared once in init;
 * onDraw rereads the string array on each pass and divides the width among however many entries it
 * holds. onMeasure keeps the height at 29dp, one dp taller than the label band.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torsatec.commonlibs.calendarlibs.R;
import com.torsatec.commonlibs.calendarlibs.utils.Attrs;
import com.torsatec.commonlibs.calendarlibs.utils.Utils;

public class CalendarText2 extends View {
  private Paint mPaint;

  private Paint mPaintLine;

  public CalendarText2(Context context) {
    this(context, null);
  }

  public CalendarText2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CalendarText2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
    setBackgroundColor(Color.WHITE);
  }

  private void init() {
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setTextAlign(Paint.Align.CENTER);
    mPaint.setColor(Attrs.titleTextColor);
    mPaint.setTextSize(Attrs.solarTextSize);

    mPaintLine = new Paint();
    mPaintLine.setAntiAlias(true);
    mPaintLine.setStyle(Paint.Style.FILL);
    mPaintLine.setTextAlign(Paint.Align.LEFT);
    mPaintLine.setColor(Color.parseColor("#EDEDED"));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    String[] strings = getResources().getStringArray(R.array.calendar_title);
    int number = strings.length;
    // Column bounds come from integer division of the width; with 720px and 7 labels each column
    // is 102px, so column 3 spans x 306 to 408 and its text is centered at 357. No labels means
    // the loop and its division never run.
    for (int i = 0; i < number; i++) {
      Rect rect = new Rect(getWidth() / number * i, 0, getWidth() / number * (i + 1),
          (int) Utils.dp2px(getContext(), 28));
      Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
      // Moves the baseline so the text box is centered on the band: with centerY 42, top -36 and
      // bottom 8 it becomes 42 + 18 - 4 = 56.
      int baseLine = rect.centerY() - fontMetricsInt.top / 2 - fontMetricsInt.bottom / 2;
      canvas.drawText(strings[i], rect.centerX(), baseLine, mPaint);
    }
    canvas.drawLine(0, 0, getWidth(), (int) Utils.dp2px(getContext(), 0.5f), mPaintLine);
    canvas.drawLine(0, Utils.dp2px(getContext(), 28), getWidth(), (int) Utils.dp2px(getContext(), 28.5f), mPaintLine);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measureWidth = widthMeasureSpec;
    int measureHeight = (int) Utils.dp2px(getContext(), 29);
    setMeasuredDimension(measureWidth, measureHeight);
  }
}
