/*
 * Builds a full-screen WebView with JavaScript on, exposes this activity to the page under the
 * name player, and loads the embed page for the video id in its intent data.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the YouTube video named by its data, ytv://ID, full screen in YouTube's embeddable player
 * page, and finishes when the video ends.
 */
public class OpenYouTubePlayerActivity extends Activity {
	/** Media "ended" events don't bubble, so the page's document listens for them on capture. */
	private static final String END_LISTENER = "javascript:document.addEventListener('ended', "
			+ "function() { player.ended(); }, true);";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// The name must match the player.ended() call in END_LISTENER.
		webView.addJavascriptInterface(this, "player");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every finished page load, so each page the view shows gets the
				// listener added again.
				view.loadUrl(END_LISTENER);
			}
		});
		setContentView(webView);

		String videoId = getIntent().getData().getAuthority();
		webView.loadUrl("https://www.youtube.com/embed/" + videoId);
	}

	/** Called from the page when the video has played to its end. */
	@JavascriptInterface
	public void ended() {
		finish();
	}
}
