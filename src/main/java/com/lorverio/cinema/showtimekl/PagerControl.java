/*
 * Indicator view whose bar spans its full size. The highlight is the bar's width divided by
 * numPages and sits at position, which callers set either in pixels directly or from a page index.
 */
package com.lorverio.cinema.showtimekl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager's page indicator: a bar in barColor with, on it, a highlight one page-share wide in
 * highlightColor, both with roundRectRadius corners.
 */
public class PagerControl extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float roundRectRadius;
	/**
	 * Starts at 1 so the divisions in setCurrentPage and onDraw work before setNumPages is called.
	 */
	private int numPages = 1;
	private int position;

	public PagerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.com_lorverio_cinema_showtimekl_PagerControl);
		barPaint.setColor(a.getColor(
				R.styleable.com_lorverio_cinema_showtimekl_PagerControl_barColor, 0xff424242));
		highlightPaint.setColor(a.getColor(
				R.styleable.com_lorverio_cinema_showtimekl_PagerControl_highlightColor, 0xff29b6f6));
		roundRectRadius = a.getDimension(
				R.styleable.com_lorverio_cinema_showtimekl_PagerControl_roundRectRadius, 0);
		a.recycle();
	}

	public void setNumPages(int numPages) {
		this.numPages = numPages;
		invalidate();
	}

	/** Puts the highlight's left edge at this x offset. */
	public void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	/** Snaps the highlight to this page. */
	public void setCurrentPage(int currentPage) {
		// Example: at 300 px wide with 3 pages, page 2 puts the highlight at 2 * 300 / 3 = 200.
		// Multiplying before dividing keeps the integer rounding small.
		setPosition(currentPage * getWidth() / numPages);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, barPaint);
		// The highlight is one page share wide, 100 px in that example. Float division lets widths
		// that don't divide evenly keep their fraction.
		rect.set(position, 0, position + (float) getWidth() / numPages, getHeight());
		canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, highlightPaint);
	}
}
