/*
 * Robolectric runs each test once per row of screens(). A row names a screen class, a fragment its
 * start URL must contain, the region screen its MainHome opens, and the search term of its MyApps
 * link. setUp starts the screen and finds its HTML5WebView. The tests drive that view's
 * WebViewClient and WebChromeClient through the shadow, then check what the screen shows, loads or
 * starts.
 */
package com.lorverio.cinema.showtimekl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** One screen of each of the four code styles of the cinema screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CinemaScreenTest {
	/**
	 * {0} names each run after its screen class.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ "MBOGalaxy", "tid=5cd63ebd8b138c0e", "KLActivity2", "com.LORVERIO" },
				{ "MBOKepong", "tid=bfdddbaa1ac81838", "KLActivity2", "com.LORVERIO" },
				{ "Selangor", "tid=f9479cff02e2dd33", "MainCinema", "com.LORVERIO" },
				{ "ShahAlam", "tid=4fe465a8fad6dd65", "MainCinema", "com.EXAMPLEAPPS" } });
	}

	/**
	 * The column values of the current row, in screens() order.
	 */
	private final String screen;
	private final String cinema;
	private final String region;
	private final String apps;
	private Activity activity;
	private HTML5WebView webView;
	private ShadowWebView shadowWebView;

	public CinemaScreenTest(String screen, String cinema, String region, String apps) {
		this.screen = screen;
		this.cinema = cinema;
		this.region = region;
		this.apps = apps;
	}

	@Before
	public void setUp() throws Exception {
		// The simple name is resolved in the test's own package, so MBOGalaxy becomes
		// com.lorverio.cinema.showtimekl.MBOGalaxy.
		activity = Screens.start(Class.forName(getClass().getPackage().getName() + "." + screen)
				.asSubclass(Activity.class));
		webView = webView(activity);
		shadowWebView = shadowOf(webView);
	}

	private static HTML5WebView webView(Activity screen) {
		// Relies on the HTML5WebView being the first child of main_content, where its constructor
		// adds it.
		return (HTML5WebView) ((ViewGroup) screen.findViewById(R.id.main_content)).getChildAt(0);
	}

	private WebViewClient client() {
		return shadowWebView.getWebViewClient();
	}

	@Test
	public void opensTheCinemaUnderTheLoadingDialogThatTheFirstPageDismisses() {
		String url = shadowWebView.getLastLoadedUrl();
		// The start page must be the mobile movies search and must carry the row's cinema
		// fragment.
		assertTrue(url, url.startsWith("http://www.google.com.my/m/movies?") && url.contains(cinema));
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Loading cinema showtimes...",
				shadowOf((ProgressDialog) dialog).getMessage().toString());
		// Reporting the page as finished through the client must close the loading dialog.
		client().onPageFinished(webView, url);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aRecreatedScreenRestoresItsPageInsteadOfLoadingAgain() {
		// A second, separately built instance is used so recreate can run through its own
		// controller.
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(activity.getClass()).setup();
		ShadowWebView first = shadowOf(webView(controller.get()));
		String url = first.getLastLoadedUrl();
		first.pushEntryToHistory(url); // as a real page load does; the shadow's loadUrl leaves none
		controller.recreate();
		HTML5WebView restored = webView(controller.get());
		// The recreated screen's history holds the same URL, which shows the page came from saved
		// state and was not loaded again.
		assertEquals(url, restored.copyBackForwardList().getCurrentItem().getUrl());
	}

	@Test
	public void youTubeWatchLinksOpenThePlayerAndLeaveTheShowtimesInTheView() {
		String showtimes = shadowWebView.getLastLoadedUrl();
		String[][] links = { { "http://www.youtube.com/watch?v=AbC_12", "ytv://AbC_12" },
				{ "http://m.youtube.com/watch?v=xY-9&feature=related", "ytv://xY-9" } };
		for (String[] link : links) {
			// true means the screen handled the link itself, here by starting the player instead
			// of loading the watch page.
			assertTrue(client().shouldOverrideUrlLoading(webView, link[0]));
			assertEquals(showtimes, shadowWebView.getLastLoadedUrl());
			Intent player = Screens.next();
			assertEquals(".OpenYouTubePlayerActivity", player.getComponent().getShortClassName());
			assertEquals(link[1], player.getDataString());
		}

		// The screen loads other links into the same view itself, still returns true, and starts
		// nothing.
		assertTrue(client().shouldOverrideUrlLoading(webView, "http://www.imdb.com/title/x"));
		assertEquals("http://www.imdb.com/title/x", shadowWebView.getLastLoadedUrl());
		assertNull(Screens.next());
	}

	@Test
	public void googleLinksKeepTheDefault() {
		String start = shadowWebView.getLastLoadedUrl();
		// false leaves these links to the WebView's default loading, so the screen loads nothing
		// itself and starts no screen.
		assertFalse(client().shouldOverrideUrlLoading(webView, "www.google.com/m/movies?near=KL"));
		assertFalse(client().shouldOverrideUrlLoading(webView, "m.google.com/movies"));
		assertEquals(start, shadowWebView.getLastLoadedUrl());
		assertNull(Screens.next());
	}

	@Test
	public void loadErrorStopsDrawingAndItsOkClosesTheScreen() {
		client().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://x");
		// willNotDraw being set means the view draws nothing while the error dialog shows.
		assertTrue(webView.willNotDraw());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("  Error - No Internet Connection", shadowOf(dialog).getTitle().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The finish is checked only after Screens.idle(0), not straight after the click.
		Screens.idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainHomeOpensTheRegionAndRefreshAFreshCopy() {
		activity.findViewById(R.id.MainHome).performClick();
		// MainHome opens the row's region screen; Refresh starts a new copy of this same screen
		// class.
		assertEquals("." + region, Screens.nextScreen());
		activity.findViewById(R.id.Refresh).performClick();
		assertEquals("." + screen, Screens.nextScreen());
	}

	@Test
	public void optionsMenuItemsDoTheirJobs() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// The menu must list these five ids in exactly this order.
		int[] order = { R.id.Home, R.id.Refresh, R.id.About, R.id.Quit, R.id.MyApps };
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], menu.getItem(i).getItemId());
		}

		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.Home)));
		assertEquals(".MainCinema", Screens.nextScreen());
		// The action bar's up button, android.R.id.home, leads to MainCinema just as the Home item
		// does.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(".MainCinema", Screens.nextScreen());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.Refresh)));
		assertEquals("." + screen, Screens.nextScreen());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.About)));
		assertEquals(".MoreActivity", Screens.nextScreen());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.MyApps)));
		Intent market = Screens.next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=" + apps, market.getDataString());
		assertFalse(activity.isFinishing());
		// Quit is checked last because finishing cannot be undone and would affect every later
		// check.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.Quit)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backHidesAPageVideoFirstThenClosesTheScreen() {
		final boolean[] hidden = { false };
		View video = new View(activity);
		// Showing a plain View through the chrome client switches the screen to the full-screen
		// frame.
		shadowWebView.getWebChromeClient().onShowCustomView(video,
				new WebChromeClient.CustomViewCallback() {
					public void onCustomViewHidden() {
						hidden[0] = true;
					}
				});
		View fullscreen = activity.findViewById(R.id.fullscreen_custom_content);
		assertTrue(webView.inCustomView());
		assertEquals(View.VISIBLE, fullscreen.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());

		// The first back only hides the video, reports that through the callback and restores the
		// page; the screen stays open.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(hidden[0]);
		assertFalse(webView.inCustomView());
		assertEquals(View.GONE, fullscreen.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
		assertFalse(activity.isFinishing());

		// With no video showing, back finishes the screen.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
