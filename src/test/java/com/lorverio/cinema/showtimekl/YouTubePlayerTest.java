/*
 * Checks that OpenYouTubePlayerActivity plays the video named in its ytv URI in a WebView with
 * JavaScript on, and finishes once the page reports the end. The test acts for the page: it calls
 * onPageFinished itself, then the "player" JavaScript interface.
 */
package com.lorverio.cinema.showtimekl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerTest {
	@Test
	public void playsTheVideoOfItsIdAndEndsWhenItEnds() throws Exception {
		Intent intent = new Intent(null, Uri.parse("ytv://AbC_12-x"),
				RuntimeEnvironment.getApplication(), OpenYouTubePlayerActivity.class);
		Activity player = Screens.start(intent);
		WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals("https://www.youtube.com/embed/AbC_12-x", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		// Robolectric's WebView loads nothing, so the page's finish is signalled by hand; the
		// activity answers by loading a javascript: URL.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.youtube.com/embed/AbC_12-x");
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
		assertFalse(player.isFinishing());
		((OpenYouTubePlayerActivity) shadowOf(webView).getJavascriptInterface("player")).ended();
		// ended(), called through the page's interface, finishes the activity.
		assertTrue(player.isFinishing());
	}
}
