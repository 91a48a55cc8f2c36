/*
 * Custom ViewGroup that measures every child to one page width, lays the children in a row, and
 * moves scrollX both by touch and by a Scroller. The intercept and touch handlers share dragging
 * and lastMotionX. On release a target page is chosen; snapToPage stores it in currentPage and
 * starts the Scroller, and the settle runnable steps it each frame. Listeners hear every scroll
 * offset and, once the scroll settles, the page it settled on.
 */
package com.lorverio.cinema.showtimekl;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its child pages side by side, each one page wide, and scrolls between them. A horizontal
 * swipe drags the pages; on release they settle on the nearest page, or, after a fling, on the
 * next page in the fling's direction.
 */
public class HorizontalPager extends ViewGroup {
	/** A release faster than this, in dp per second, counts as a fling. */
	private static final int SNAP_VELOCITY = 600;

	/**
	 * Length of a settle animation, in the milliseconds that Scroller takes.
	 */
	private static final int SETTLE_DURATION = 400;

	private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private final Scroller scroller;
	private final int pageWidthAttr;
	private final int touchSlop;
	private final int snapVelocity;
	private VelocityTracker velocityTracker;
	private float lastMotionX;
	private boolean dragging;
	private int currentPage;

	/** Steps a settling scroll one frame at a time until it reaches its page. */
	private final Runnable settle = new Runnable() {
		public void run() {
			// Each frame applies the Scroller's position and reposts itself. The finish callbacks
			// fire once, on the first frame after the scroll ends.
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				postOnAnimation(this);
			} else {
				for (OnScrollListener listener : scrollListeners) {
					listener.onViewScrollFinished(currentPage);
				}
			}
		}
	};

	public interface OnScrollListener {
		/** Called on every change of the horizontal scroll offset. */
		void onScroll(int scrollX);

		/** Called once a scroll has settled on a page. */
		void onViewScrollFinished(int currentPage);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.com_lorverio_cinema_showtimekl_HorizontalPager);
		pageWidthAttr = a.getDimensionPixelSize(
				R.styleable.com_lorverio_cinema_showtimekl_HorizontalPager_pageWidth, 0);
		a.recycle();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Converts the dp threshold to pixels per second; at density 2, a release must pass 1200
		// px/s to count as a fling.
		snapVelocity = (int) (SNAP_VELOCITY * getResources().getDisplayMetrics().density);
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	/** The pageWidth attribute where the layout gives one, else the pager's own width. */
	public int getPageWidth() {
		return pageWidthAttr > 0 ? pageWidthAttr : getMeasuredWidth();
	}

	/** Scrolls one page to the right; on the last page it stays. */
	public void scrollRight() {
		snapToPage(currentPage + 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Every child gets exactly one page width and the pager's full height, whatever its own
		// layout parameters ask for.
		int childWidth = MeasureSpec.makeMeasureSpec(getPageWidth(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageWidth = getPageWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans from i to i+1 page widths; with 480-px pages, page 2 sits at 960 to
			// 1440.
			child.layout(i * pageWidth, 0, (i + 1) * pageWidth, child.getMeasuredHeight());
		}
		// Only realigns when nothing is moving, so a layout pass during a drag or a settle leaves
		// the scroll where it is.
		if (scroller.isFinished() && !dragging) {
			scrollTo(currentPage * pageWidth, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Fires on every offset change, including each settle frame and each drag step.
		for (OnScrollListener listener : scrollListeners) {
			listener.onScroll(l);
		}
	}

	/** Takes the touch from a child page once it moves sideways past the touch slop. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			// A touch that lands while a settle still runs takes the gesture at once, so the user
			// can catch a moving page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();

		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = x;
			}
			if (dragging) {
				int maxScroll = (getChildCount() - 1) * getPageWidth();
				// Finger motion is inverted: moving the finger 50 px left from scrollX 500 gives
				// 550. The result is clamped between 0 and the last page's start, 960 for three
				// 480-px pages.
				int target = getScrollX() + (int) (lastMotionX - x);
				scrollTo(Math.max(0, Math.min(target, maxScroll)), 0);
				lastMotionX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, which reveals the previous page;
			// snapToPage clamps the index, so page 0 stays put.
			if (velocity > snapVelocity) {
				snapToPage(currentPage - 1);
			} else if (velocity < -snapVelocity) {
				snapToPage(currentPage + 1);
			} else {
				snapToDestination();
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			endDrag();
			break;
		}
		// Consumes every event so the pager keeps receiving the rest of the gesture.
		return true;
	}

	private void endDrag() {
		dragging = false;
		velocityTracker.recycle();
		velocityTracker = null;
	}

	/** Settles on the page that shows most of itself. */
	private void snapToDestination() {
		int pageWidth = getPageWidth();
		// Adding half a page rounds to the nearest page: with 480-px pages, scrollX 700 gives 940
		// / 480 = 1, and 730 gives 970 / 480 = 2.
		snapToPage((getScrollX() + pageWidth / 2) / pageWidth);
	}

	private void snapToPage(int page) {
		// Clamped to the existing pages, so scrollRight on the last page, or a backward fling on
		// page 0, settles back where it started.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = currentPage * getPageWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, SETTLE_DURATION);
		// Removing any pending settle first keeps a single frame loop running for each scroll.
		removeCallbacks(settle);
		postOnAnimation(settle);
	}
}
