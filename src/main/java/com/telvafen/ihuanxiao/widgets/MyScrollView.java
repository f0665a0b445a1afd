/*
 * Implements pull-to-refresh on a ScrollView by wrapping a vertical LinearLayout whose first child
 * is a header, hidden by a top margin of minus its own height. While the view is scrolled to the
 * top, a downward drag grows that margin. On release with the margin at zero or more, the view
 * sets refreshing and hands its handler to the refresh listener. The listener ends the refresh by
 * sending COMPLETE or FAILED to that handler, which calls stopRefresh. The Scroller and
 * computeScroll then animate the header back. Touch moves also start a polling loop of OTHER
 * messages that reports the scroll position until it stops changing.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class MyScrollView extends ScrollView {
	/**
	 * Message codes for the handler; a refresh listener sends COMPLETE or FAILED, and OTHER drives
	 * the scroll polling.
	 */
	public static final int COMPLETE = 1;
	public static final int FAILED = -1;
	public static final int OTHER = 9;

	private int state;

	/**
	 * Stays zero until the first global layout measures the header.
	 */
	private int headerHeight = 0;
	private boolean enableRefresh = true;
	/**
	 * Divides finger travel into header travel, so a 50 px drag moves the header 5 px.
	 */
	private static final float OFFSET_RADIO = 10.0f;
	private static final int SCROLL_DURATION = 800;
	// 标记刷新状态。
	private boolean refreshing = false;
	private float lastY;
	private Scroller scroller = null;
	private LinearLayout scrollContainer = null;
	private OnRefreshScrollViewListener listener = null;
	private ScrollViewHeader headerView = null;
	private OnScrollListener onScrollListener;
	private int lastScrollY;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView(Context context) {
		scroller = new Scroller(context);
		headerView = new ScrollViewHeader(context);
		LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollContainer = new LinearLayout(context);
		scrollContainer.addView(headerView, headerViewParams);
		scrollContainer.setOrientation(LinearLayout.VERTICAL);
		addView(scrollContainer);
		ViewTreeObserver observer = headerView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself after the first reading, so later layouts never push
				// the header back while it is being dragged.
				headerHeight = headerView.getHeight();
				headerView.updateMargin(-headerHeight);
				ViewTreeObserver observer = headerView.getViewTreeObserver();
				observer.removeGlobalOnLayoutListener(this);
			}
		});
	}

	/**
	 * ScrollView takes a single direct child, so content goes into the container below the header
	 * instead of through addView.
	 */
	public void setupContainer(View containerView) {
		scrollContainer.addView(containerView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null)
			onScrollListener.onScroll(lastScrollY);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// The delayed OTHER message starts the polling loop in the handler, so scrolling that
			// continues after the finger lifts is still reported.
			Message msg = handler.obtainMessage();
			msg.what = OTHER;
			handler.sendMessageDelayed(msg, 20);
		}

		if (enableRefresh) {
			if (refreshing) {
				// 是否处于刷新状态
				return super.onTouchEvent(ev);
			}
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (lastY == 0.0f) {
					// A lastY of zero means no DOWN was seen; starting half a pixel back makes the
					// first delta truncate to 0, for example y 300 gives (int)(300 - 299.5) = 0.
					lastY = (float) (ev.getY() - 0.5);
				}
				int deltY = (int) (ev.getY() - lastY);
				lastY = (int) ev.getY();
				// Returning true keeps ScrollView from scrolling while the header is pulled. An
				// upward move with the header showing is consumed but never shrinks it, because
				// only positive deltas update it.
				if (getScrollY() == 0
						&& (deltY > 1 || headerView.getTopMargin() > -headerHeight)) {
					if (deltY > 0) {
						updateHeader(deltY / OFFSET_RADIO);
					}
					return true;
				}
				break;
			default:
				// UP, CANCEL and any other action land here; a refresh starts only if the header
				// was pulled fully into view.
				if (getScrollY() == 0) {
					if (headerView.getTopMargin() >= 0 && enableRefresh
							&& !refreshing) {
						// 进行刷新
						refreshing = true;
						headerView.setState(2);
						if (listener != null) {
							listener.onRefresh(handler);
						}
					}
					resetHeaderView();
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * update header top margin.
	 */
	public void updateHeader(float deltY) {
		int currentMargin = (int) (headerView.getTopMargin() + deltY);
		// Caps the pull at 20 px past the header height, for example a 100 px header stops at a
		// margin of 120.
		if (currentMargin > headerHeight + 20) {
			currentMargin = headerHeight + 20;
		}
		headerView.updateMargin(currentMargin);
		if (enableRefresh && !refreshing) {
			if (currentMargin >= 0) {
				headerView
						.setState(1);
			} else {
				headerView.setState(0);
			}
		}
	}

	/**
	 * reset the header view.
	 */
	public void resetHeaderView() {
		int margin = headerView.getTopMargin();
		if (margin == -headerHeight) {
			return;
		}
		if (margin < 0 && refreshing) {
			return;
		}
		// Scroller runs from -margin to destMargin, and computeScroll applies the negated value.
		// With margin 40 and a 100 px header, the margin slides from 40 to -100, which hides the
		// header; while refreshing it stops at 0, which shows the header exactly.
		int destMargin = 0;
		if (!refreshing) {
			state = 0;
			destMargin = headerHeight;
		}
		scroller.startScroll(0, -margin, 0, destMargin + margin,
				SCROLL_DURATION);
		invalidate();
	}

	/**
	 * call to stop refresh.
	 */
	public void stopRefresh() {
		if (refreshing) {
			// Clearing refreshing first makes resetHeaderView choose the hidden position; the 500
			// ms delay leaves the final header state visible briefly.
			refreshing = false;
			state = -1;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetHeaderView();
				}
			}, 500);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the next Scroller value and requests another redraw until the
		// animation ends.
		if (scroller != null && scroller.computeScrollOffset()) {
			headerView.updateMargin(-scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COMPLETE) {
				headerView.setState(3);
				stopRefresh();
			} else if (msg.what == FAILED) {
				headerView.setState(-1);
				stopRefresh();
			} else if (msg.what == OTHER) {
				int scrollY = getScrollY();
				// Re-posts every 5 ms only while scrollY keeps changing; the listener still
				// receives the final value.
				if (lastScrollY != scrollY) {
					lastScrollY = scrollY;
					handler.sendMessageDelayed(handler.obtainMessage(OTHER), 5);
				}
				if (onScrollListener != null) {
					onScrollListener.onScroll(scrollY);
				}
			}
		}
	};

	public void setOnRefreshScrollViewListener(
			OnRefreshScrollViewListener listener) {
		this.listener = listener;
	}

	public interface OnRefreshScrollViewListener {
		public void onRefresh(Handler handler);
	}



	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

}
