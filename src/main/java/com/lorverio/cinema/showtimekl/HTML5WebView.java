/*
 * Wraps a JavaScript-enabled WebView in its own inflated layout and swaps between the page and a
 * full-screen view that the page supplies. MyWebChromeClient keeps the shared state: customView
 * and its callback are set together while a video shows and cleared when it hides, and the
 * visibilities of the two frames are switched in step.
 */
package com.lorverio.cinema.showtimekl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A WebView, JavaScript on, that builds its own screen (custom_screen_kychan): the page in
 * main_content under the MainHome and Refresh buttons, and a frame in which a page's full-screen
 * video shows in place of the page.
 */
public class HTML5WebView extends WebView {
	private final FrameLayout layout;
	private final FrameLayout contentView;
	private final FrameLayout customViewContainer;
	private final WebChromeClient chromeClient = new MyWebChromeClient();
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	public HTML5WebView(Context context) {
		super(context);
		// Inflated with no parent, so the layout stays detached until the activity sets getLayout
		// as its content.
		layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen_kychan,
				null);
		contentView = (FrameLayout) layout.findViewById(R.id.main_content);
		customViewContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);

		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(chromeClient);
		contentView.addView(this);
	}

	/** The whole screen, to be set as the activity's content. */
	public FrameLayout getLayout() {
		return layout;
	}

	/** Whether a page's custom view (a full-screen video) shows. */
	public boolean inCustomView() {
		return customView != null;
	}

	/**
	 * Runs the same teardown as a hide that the page requests, so both paths leave identical
	 * state; it does nothing when no view shows.
	 */
	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second view that arrives while one already shows is refused: its callback is told
			// at once that it is hidden.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			customView = view;
			customViewCallback = callback;
			customViewContainer.addView(view);
			customViewContainer.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}

		@Override
		public void onHideCustomView() {
			if (customView == null) {
				return;
			}
			customViewContainer.removeView(customView);
			customViewContainer.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			// Cleared before the callback runs, so inCustomView already reads false inside it.
			customView = null;
			customViewCallback.onCustomViewHidden();
		}
	}
}
