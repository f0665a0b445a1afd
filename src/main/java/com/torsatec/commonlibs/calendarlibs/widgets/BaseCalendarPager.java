/*
 * Pages through months with a ViewPager whose adapter is rebuilt for each initial date; page CURR
 * shows that date's month, and each step left or right moves one month. selectDateTime carries the
 * chosen day across pages. Every page change recomputes it in onPageSelected, and select pushes
 * it, along with the point list, to the current cached view while clearing the other views.
 * Subclasses supply the adapter, its cache of views, and how a view takes points, takes a
 * selection or is cleared. Listeners hear onMonthCalendarChanged for paging and
 * onClickMonthCalendarChanged for taps.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.torsatec.commonlibs.calendarlibs.listeners.OnClickMonthViewListener;
import com.torsatec.commonlibs.calendarlibs.listeners.OnMonthCalendarChangedListener;
import com.torsatec.commonlibs.calendarlibs.utils.Utils;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 按月翻页的日历: 中间页 (CURR) 为初始日期所在月. 翻页时选中新月份的同一天 (超出当月天数取月末),
 * 点击上/下月的日期会翻到该月并选中. V 为月视图, P 为标记点.
 */
abstract class BaseCalendarPager<V extends View, P> extends ViewPager implements OnClickMonthViewListener {
    /**
     * Pages 0 to 999 with CURR at 500 allow 500 months back and 499 months forward from the
     * initial month.
     */
    private static final int COUNT = 1000;
    private static final int CURR = COUNT / 2;
    private static final String FORMAT = "yyyy年MM月dd日";

    private SparseArray<V> calendarViews;
    private DateTime initialDateTime;
    private DateTime selectDateTime;
    private List<P> pointList = new ArrayList<>();
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * True only while setInitialDateTime installs a new adapter, so the page change this causes
     * does not reach the listener.
     */
    private boolean rebuilding;

    BaseCalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DateTime month = initialDateTime.plusMonths(position - CURR);
                // Keeps the day of the month, capped to the new month's length: the 31st of
                // January paged forward becomes the 28th of February in a non-leap year.
                int day = Math.min(selectDateTime.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
                select(month.withDayOfMonth(day));
                if (onMonthCalendarChangedListener != null && !rebuilding) {
                    onMonthCalendarChangedListener.onMonthCalendarChanged(selectDateTime);
                }
            }
        });
        // This runs the subclass's newAdapter and calendarViews during construction, so those
        // overrides must not rely on the subclass's own fields.
        setInitialDateTime(new DateTime().withTimeAtStartOfDay());
    }

    private void setInitialDateTime(DateTime dateTime) {
        // Both dates and the view cache must be set before setAdapter, because setCurrentItem can
        // fire onPageSelected, which reads the dates and iterates the cache.
        initialDateTime = dateTime;
        selectDateTime = dateTime;
        PagerAdapter adapter = newAdapter(COUNT, CURR, dateTime);
        calendarViews = calendarViews(adapter);
        rebuilding = true;
        setAdapter(adapter);
        setCurrentItem(CURR, false);
        rebuilding = false;
        // Selects the initial date directly as well, so the selection holds even when
        // setCurrentItem fires no page change.
        select(dateTime);
    }

    /** 以 "yyyy年MM月dd日" 日期为中间页重建 */
    public void setInitialDateTime(String formatDate) {
        setInitialDateTime(parse(formatDate));
    }

    /** 选中 "yyyy年MM月dd日" 日期并回调翻月 */
    public void setDate(String formatDate) {
        setDateTime(parse(formatDate));
    }

    /** 翻到 dateTime 所在月并选中, 回调翻月 */
    public void setDateTime(DateTime dateTime) {
        // Counts the months between the first days of both months: an initial date of the 15th of
        // March and a target of the 20th of May give 2, which is page 502.
        int position = CURR + Months.monthsBetween(initialDateTime.withDayOfMonth(1), dateTime.withTimeAtStartOfDay().withDayOfMonth(1)).getMonths();
        selectDateTime = dateTime.withTimeAtStartOfDay();
        // Moving to a different page triggers onPageSelected, which selects the day and notifies
        // the listener. On the same page no page event comes, so both steps happen here.
        if (position != getCurrentItem()) {
            setCurrentItem(position, false);
        } else {
            select(selectDateTime);
            if (onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(selectDateTime);
            }
        }
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        this.onMonthCalendarChangedListener = listener;
    }

    public void setPointList(List<P> pointList) {
        // Kept so that select can reapply the list to whichever page becomes current.
        this.pointList = pointList;
        for (int i = 0; i < calendarViews.size(); i++) {
            setPointList(calendarViews.valueAt(i), pointList);
        }
    }

    /** 共 count 页的月份 adapter, 第 curr 页为 dateTime 所在月 */
    abstract PagerAdapter newAdapter(int count, int curr, DateTime dateTime);

    /** adapter 按页缓存的月视图 */
    abstract SparseArray<V> calendarViews(PagerAdapter adapter);

    abstract void setPointList(V view, List<P> pointList);

    abstract void setSelectDateTime(V view, DateTime dateTime);

    abstract void clear(V view);

    private static DateTime parse(String formatDate) {
        // The text must match FORMAT exactly, or Joda throws IllegalArgumentException.
        return DateTime.parse(formatDate, DateTimeFormat.forPattern(FORMAT)).withTimeAtStartOfDay();
    }

    /** 当前页选中 dateTime, 其它已建的页清除选中 */
    private void select(DateTime dateTime) {
        selectDateTime = dateTime;
        for (int i = 0; i < calendarViews.size(); i++) {
            V view = calendarViews.valueAt(i);
            // Pages that are not current are cleared, so only one page shows a selection.
            if (calendarViews.keyAt(i) == getCurrentItem()) {
                setPointList(view, pointList);
                setSelectDateTime(view, dateTime);
            } else {
                clear(view);
            }
        }
    }

    @Override
    public void onClickCurrentMonth(DateTime date) {
        // Tapping a day in the shown month only moves the selection and does not change the page.
        select(date);
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onClickMonthCalendarChanged(date);
        }
    }

    @Override
    public void onClickLastMonth(DateTime date) {
        clickOtherMonth(date, getCurrentItem() - 1);
    }

    @Override
    public void onClickNextMonth(DateTime date) {
        clickOtherMonth(date, getCurrentItem() + 1);
    }

    private void clickOtherMonth(DateTime date, int position) {
        // Set before scrolling so that onPageSelected keeps the tapped day, which already lies
        // inside the target month.
        selectDateTime = date;
        // When the page really changes, onPageSelected also sends onMonthCalendarChanged, so this
        // tap reaches both callbacks.
        setCurrentItem(position, true);
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onClickMonthCalendarChanged(date);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at six 40dp rows to fit the six-week grid: at density 2 that is 480
        // pixels.
        int height = (int) (Utils.dp2px(getContext(), 40) * 6);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
