/*
 * Layout with a spinner and an ImageView as children. setImageDrawable downloads on a new thread
 * and posts the result back to the main thread, where only one of the two children ends up
 * visible.
 */
package com.lorverio.cinema.showtimekl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * An image that loads itself from a URL: a spinner shows while the image downloads off the main
 * thread, then the image shows in its place. If the download fails, the spinner goes and no
 * image shows.
 */
public class LoaderImageView extends LinearLayout {
	private static final String TAG = "LoaderImageView";

	/**
	 * Bound to the main looper so the download thread can hand its result to the UI thread, the
	 * only thread allowed to touch views.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ProgressBar spinner;
	private final ImageView image;

	public LoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		spinner = new ProgressBar(context);
		spinner.setIndeterminate(true);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setVisibility(GONE);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setImageDrawable(final String imageUrl) {
		// Resets both children first, so a second call shows the spinner again until its own
		// download finishes.
		spinner.setVisibility(VISIBLE);
		image.setVisibility(GONE);
		new Thread(new Runnable() {
			public void run() {
				final Drawable drawable = download(imageUrl);
				mainHandler.post(new Runnable() {
					public void run() {
						spinner.setVisibility(GONE);
						// Null comes from download on any IOException, or from
						// Drawable.createFromStream when that yields no drawable.
						if (drawable != null) {
							image.setImageDrawable(drawable);
							image.setVisibility(VISIBLE);
						}
					}
				});
			}
		}).start();
	}

	/** The image at this URL, or null when it can't be had. */
	private static Drawable download(String imageUrl) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			try {
				return Drawable.createFromStream(in, imageUrl);
			} finally {
				// Closed in finally, so the stream is released whether or not decoding succeeds.
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "Could not load " + imageUrl, e);
			return null;
		}
	}
}
