/*
 * Robolectric tests of the launcher screen. They check which poster URLs it fetches, how its
 * horizontal pager moves under synthetic drags and button clicks, what the page indicator draws,
 * the long-press dialog that opens a poster full screen, and how a LoaderImageView shows a served
 * or failed image. setUp installs the URL recorder before launching, so the fetches made at
 * startup are caught, and tearDown puts the previous proxy selector back. Pager positions are read
 * as scrollX in whole page widths, and the indicator through a Canvas that records each rounded
 * rectangle and its colour.
 */
package com.lorverio.cinema.showtimekl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * Words used in the poster URLs, indexed by poster number minus one, so url(5) gives
	 * ".../movie_five.jpg".
	 */
	private static final String[] NUMBERS = { "one", "two", "three", "four", "five", "six",
			"seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
			"sixteen" };
	/**
	 * Poster view ids in the same 1-to-16 order as NUMBERS, so POSTERS[p - 1] is the view whose
	 * image comes from url(p).
	 */
	private static final int[] POSTERS = { R.id.LoaderImageView01, R.id.LoaderImageView02,
			R.id.LoaderImageView03, R.id.LoaderImageView04, R.id.LoaderImageView05,
			R.id.LoaderImageView06, R.id.LoaderImageView07, R.id.LoaderImageView08,
			R.id.LoaderImageView09, R.id.LoaderImageView10, R.id.LoaderImageView11,
			R.id.LoaderImageView12, R.id.LoaderImageView13, R.id.LoaderImageView14,
			R.id.LoaderImageView15, R.id.LoaderImageView16 };

	private Screens.Requests requests;
	private Activity home;
	private HorizontalPager pager;
	private PagerControl control;

	@Before
	public void setUp() throws Exception {
		// Made before the launch because its constructor replaces the default ProxySelector;
		// created later, it would miss the poster requests the home screen starts at once.
		requests = new Screens.Requests();
		home = Start.launch();
		// Runs the main-looper tasks posted during the launch without moving the clock.
		Screens.idle(0);
		pager = (HorizontalPager) home.findViewById(R.id.pager);
		control = (PagerControl) home.findViewById(R.id.control);
	}

	@After
	public void tearDown() {
		requests.close();
	}

	/**
	 * Takes a 1-based poster number; 0 or anything above 16 falls outside NUMBERS and throws.
	 */
	private static String url(int poster) {
		return "https://posters.example/movie_" + NUMBERS[poster - 1] + ".jpg";
	}

	@Test
	public void homeLoadsSixteenPostersAndCountsFourPages() throws Exception {
		List<String> expected = new ArrayList<String>();
		for (int poster = 1; poster <= 16; poster++) {
			expected.add(url(poster));
		}
		// Compared as sets because the fetches may finish in any order; the size check after it
		// rules out duplicate or extra fetches that a set would hide.
		assertEquals(new HashSet<String>(expected), new HashSet<String>(requests.await(16)));
		assertEquals(16, requests.await(16).size());

		assertEquals(4, pager.getChildCount());
		// Poster 5 sits two levels under the second page, so the posters go four to a page.
		assertEquals(home.findViewById(R.id.LoaderImageView05).getParent().getParent(),
				pager.getChildAt(1));
		// Element 1 is the highlight: with four pages it is a quarter of the control wide, and it
		// starts at 0 on the first page.
		List<RectF> drawn = draw(control);
		assertEquals(control.getWidth() / 4f, drawn.get(1).width(), 0.01f);
		assertEquals(0f, drawn.get(1).left, 0.01f);
	}

	@Test
	public void swipeAndLogoButtonMoveOnePageAndTheIndicatorFollows() {
		int pageWidth = pager.getPageWidth();
		assertTrue(pageWidth > 0);

		// A leftward drag of half a page turns to the next page, and the highlight moves a quarter
		// along. For example, on a 480-pixel page it drags from 360 to 120.
		swipe(pageWidth * 3 / 4, pageWidth / 4, 100);
		assertEquals(pageWidth, pager.getScrollX());
		assertEquals(control.getWidth() / 4f, draw(control).get(1).left, 0.01f);

		home.findViewById(R.id.button_logo_word).performClick();
		Screens.idle(1000);
		assertEquals(2 * pageWidth, pager.getScrollX());
		assertEquals(control.getWidth() / 2f, draw(control).get(1).left, 0.01f);

		swipe(pageWidth / 4, pageWidth * 3 / 4, 100);
		assertEquals(pageWidth, pager.getScrollX());
	}

	@Test
	public void longPressThenYesOpensThatPosterFullScreen() throws Exception {
		// Waits for the 16 startup fetches first, so none of them lands after clear() below and is
		// taken for the full-screen fetch.
		requests.await(16);
		for (int poster = 1; poster <= 16; poster++) {
			View view = home.findViewById(POSTERS[poster - 1]);
			view.performLongClick();
			Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
			assertEquals(40, shadowOf(vibrator).getMilliseconds());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Do you want to view full screen of this poster ?",
					shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Screens.idle(0);

			// Poster 1 opens FullScreenPoster and any later poster n opens FullScreenPostern;
			// poster 7, for example, gives ".FullScreenPoster7".
			String expected = poster == 1 ? ".FullScreenPoster" : ".FullScreenPoster" + poster;
			android.content.Intent intent = Screens.next();
			assertEquals(expected, intent.getComponent().getShortClassName());
			// Cleared so that the activity started next is the only source of recorded URLs; it
			// must fetch exactly its own poster.
			requests.clear();
			Screens.start(intent);
			assertEquals(url(poster), requests.await(1).get(0));
			assertEquals(1, requests.await(1).size());
		}
	}

	@Test
	public void longPressThenNoOpensNothing() {
		home.findViewById(R.id.LoaderImageView07).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(0);
		assertNull(Screens.next());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void releaseSettlesOnTheNearestPageAndFlingsTurnOnePage() {
		int pageWidth = pager.getPageWidth();
		// A slow drag of less than half a page goes back; of more than half, goes on.
		swipe(pageWidth * 3 / 4, pageWidth * 3 / 4 - pageWidth * 2 / 5, 4000);
		assertEquals(0, pager.getScrollX());
		swipe(pageWidth * 9 / 10, pageWidth * 9 / 10 - pageWidth * 3 / 5, 4000);
		assertEquals(pageWidth, pager.getScrollX());
		// A quick short fling turns one page its way.
		swipe(pageWidth / 2, pageWidth / 2 - pageWidth / 5, 50);
		assertEquals(2 * pageWidth, pager.getScrollX());
		swipe(pageWidth / 2, pageWidth / 2 + pageWidth / 5, 50);
		assertEquals(pageWidth, pager.getScrollX());
		// No drag goes past the first page.
		swipe(pageWidth / 4, pageWidth, 4000);
		swipe(pageWidth / 4, pageWidth, 4000);
		assertEquals(0, pager.getScrollX());
	}

	@Test
	public void scrollRightStaysOnTheLastPageAndStillReportsIt() {
		final List<Integer> finished = new ArrayList<Integer>();
		pager.addOnScrollListener(new HorizontalPager.OnScrollListener() {
			public void onScroll(int scrollX) {
			}

			public void onViewScrollFinished(int currentPage) {
				finished.add(currentPage);
			}
		});
		// Five turns over four pages: three reach pages 1 to 3, and the last two stay on page 3
		// yet still report it to the listener.
		for (int i = 0; i < 5; i++) {
			pager.scrollRight();
			Screens.idle(1000);
		}
		assertEquals(3 * pager.getPageWidth(), pager.getScrollX());
		assertEquals("[1, 2, 3, 3, 3]", finished.toString());
		assertEquals(control.getWidth() * 3 / 4f, draw(control).get(1).left, 0.01f);
	}

	@Test
	public void indicatorDrawsBarAndHighlightAtItsPosition() {
		// The position is the highlight's left edge in pixels.
		control.setPosition(37);
		List<RectF> drawn = draw(control);
		assertEquals(new RectF(0, 0, control.getWidth(), control.getHeight()), drawn.get(0));
		assertEquals(37f, drawn.get(1).left, 0.01f);
		assertEquals(37f + control.getWidth() / 4f, drawn.get(1).right, 0.01f);
		// Each colour comes from the Paint passed with its rectangle, so the bar and the highlight
		// are told apart by colour as well as by order.
		assertEquals(0xff424242, colors.get(0).intValue());
		assertEquals(0xff29b6f6, colors.get(1).intValue());

		// Setting a page moves the highlight to the page number times a quarter width, here half
		// the width.
		control.setCurrentPage(2);
		assertEquals(control.getWidth() / 2f, draw(control).get(1).left, 0.01f);
	}

	@Test
	public void posterShowsTheServedImageAndNoneWhenTheServerFails() throws Exception {
		// The path is relative, so the test must run from the project root.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/poster.png");
			// A length of -1 sends the 404 with no body; only /poster.png gets the PNG bytes.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			if (found) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(png);
				}
			}
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			LoaderImageView found = new LoaderImageView(home, null);
			LoaderImageView missing = new LoaderImageView(home, null);
			found.setImageDrawable(base + "/poster.png");
			missing.setImageDrawable(base + "/missing.png");
			assertEquals(View.VISIBLE, spinner(found).getVisibility());

			awaitLoaded(found);
			awaitLoaded(missing);
			assertEquals(View.VISIBLE, image(found).getVisibility());
			assertNotNull(image(found).getDrawable());
			assertEquals(View.GONE, image(missing).getVisibility());
			assertNull(image(missing).getDrawable());
		} finally {
			server.stop(0);
		}
	}

	private static void awaitLoaded(LoaderImageView view) throws InterruptedException {
		// Polls for up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round
		// so the background load can deliver its result; after that the spinner must be gone.
		for (int i = 0; i < 500 && spinner(view).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			Screens.idle(0);
		}
		assertEquals(View.GONE, spinner(view).getVisibility());
	}

	private static ProgressBar spinner(LoaderImageView view) {
		// Relies on LoaderImageView holding its spinner as child 0 and its image as child 1.
		return (ProgressBar) view.getChildAt(0);
	}

	private static ImageView image(LoaderImageView view) {
		return (ImageView) view.getChildAt(1);
	}

	/** Drags across the pager from one x to another over this many milliseconds, then settles. */
	private void swipe(int fromX, int toX, long millis) {
		// Every event shares this down time, and the moves are spread evenly in time and x. From
		// 360 to 120 over 100 ms, for example, gives ten steps of -24 pixels every 10 ms, and the
		// pager's speed comes from these times.
		long down = SystemClock.uptimeMillis();
		int steps = 10;
		int y = pager.getHeight() / 3;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= steps; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * i / steps,
					MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP,
				toX, y, 0));
		// Runs the drag's own length plus a second, so the settling scroll finishes before the
		// test reads scrollX.
		Screens.idle(Math.max(millis, 0) + 1000);
	}

	/**
	 * Filled by draw() in step with the rectangles it returns, one colour per rectangle.
	 */
	private final List<Integer> colors = new ArrayList<Integer>();

	/** The rounded rectangles that the view draws: the bar, then the highlight. */
	private List<RectF> draw(View view) {
		final List<RectF> rects = new ArrayList<RectF>();
		colors.clear();
		// Only drawRoundRect is recorded; other drawing calls go to Canvas as usual.
		view.draw(new Canvas() {
			@Override
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				// Copied because the view may pass the same RectF object each time and change it
				// afterwards.
				rects.add(new RectF(rect));
				colors.add(paint.getColor());
			}
		});
		return rects;
	}
}
