/*
 * Robolectric tests of the home screen's popup menu and options menu, the About and app-wall
 * screens they open, and AppRater's rate prompt. Each test launches the launcher activity afresh.
 * Clicks queue the intents they start, and Screens.next or nextScreen takes one off per call, so
 * each check reads the intent of the click just before it. The rate tests steer AppRater through
 * the "apprater" preferences: a first-launch date set a week back, and the launch count AppRater
 * stores there.
 */
package com.lorverio.cinema.showtimekl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAndAboutTest {
	/**
	 * Milliseconds in a day, used to date the first launch seven days back.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private Activity home;

	@Before
	public void setUp() throws Exception {
		home = Start.launch();
		Screens.idle(0);
	}

	private ViewGroup openPopup() {
		home.findViewById(R.id.next).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup's item list, one row per item in the order shown, so child indexes 0 to 3
		// match the titles checked below.
		return (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
	}

	@Test
	public void popupListsItsItemsAndEachDoesItsJob() {
		ViewGroup tracks = openPopup();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tracks.getChildCount(); i++) {
			titles.add(((TextView) tracks.getChildAt(i).findViewById(R.id.tv_title)).getText()
					.toString());
		}
		assertEquals("[About, Share This App, Download More, Quit]", titles.toString());

		tracks.getChildAt(0).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.isShowing());
		assertEquals(".MoreActivity", Screens.nextScreen());

		// A fresh popup is opened for each item, since clicking one closes it, as checked for
		// About above.
		openPopup().getChildAt(1).performClick();
		assertShareChooser("Kuala Lumpur");

		openPopup().getChildAt(2).performClick();
		assertEquals(".LeadBoltAppWall", Screens.nextScreen());

		openPopup().getChildAt(3).performClick();
		assertTrue(home.isFinishing());
	}

	private static void assertShareChooser(String text) {
		// Sharing goes through a chooser that wraps the ACTION_SEND intent. Its text must name the
		// city and end with an id query naming this package.
		Intent chooser = Screens.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String shared = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.contains(text) && shared.endsWith("?id=" + RuntimeEnvironment
				.getApplication().getPackageName()));
	}

	@Test
	public void optionsMenuItemsDoTheirJobs() {
		// RoboMenu is Robolectric's in-memory menu, which the activity fills with its four items.
		Menu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		assertEquals(4, menu.size());

		assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.About)));
		assertEquals(".MoreActivity", Screens.nextScreen());
		assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.MyApps)));
		assertEquals(".LeadBoltAppWall", Screens.nextScreen());
		assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.Share)));
		assertShareChooser("Kuala Lumpur");
		// Sharing leaves the home screen open; only Quit finishes it.
		assertFalse(home.isFinishing());
		assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.Quit)));
		assertTrue(home.isFinishing());
	}

	@Test
	public void aboutAndMoreAppsShowTheirText() {
		String about = text(Screens.start(MoreActivity.class));
		assertTrue(about, about.contains("Cinema Showtime KL"));
		assertTrue(about, about.contains("Version 1.0"));
		assertTrue(about, about.contains(home.getString(R.string.app_about_message)));

		String wall = text(Screens.start(LeadBoltAppWall.class));
		assertTrue(wall, wall.contains(home.getString(R.string.lb_app_wall)));
	}

	private static String text(Activity activity) {
		StringBuilder text = new StringBuilder();
		// Expects the content view's first child to be a layout whose children are all TextViews;
		// any other child makes the cast throw.
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) root.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			text.append(((TextView) layout.getChildAt(i)).getText()).append('\n');
		}
		return text.toString();
	}

	private static SharedPreferences prefs() {
		// The preference file from which these tests read AppRater's launch count and first-launch
		// date.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater",
				Context.MODE_PRIVATE);
	}

	/** Launches the app as many times as it takes to pass the launch count, a week after the first. */
	private AlertDialog launchUntilAsked() {
		// Each round resets the recorded dialog, so a non-null one was shown by that very call.
		// After ten calls with no dialog, the method gives null.
		prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 7 * DAY).commit();
		for (int i = 0; i < 10; i++) {
			ShadowAlertDialog.reset();
			AppRater.app_launched(home);
			if (ShadowAlertDialog.getLatestAlertDialog() != null) {
				return ShadowAlertDialog.getLatestAlertDialog();
			}
		}
		return null;
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDays() {
		// The first launch has been counted by the home screen; the next days pass without asking.
		for (int i = 0; i < 20; i++) {
			AppRater.app_launched(home);
		}
		// Twenty-one launches in all, but the first launch is recent, so no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Clearing the preferences restarts the count at 0. The prompt then comes on the seventh
		// launch, with the first launch dated a week back.
		prefs().edit().clear().commit();
		AlertDialog dialog = launchUntilAsked();
		assertEquals(7, prefs().getLong("launch_count", 0));
		assertEquals(home.getString(R.string.rate_this_app),
				shadowOf(dialog).getTitle().toString());

		// Yes opens the store's details page for this package.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		Intent market = Screens.next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.lorverio.cinema.showtimekl",
				market.getData().toString());
	}

	@Test
	public void laterCountsAfreshAndNoThanksNeverAsksAgain() {
		// Later starts the count again: the next launch is number 1 and shows no dialog.
		launchUntilAsked().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Screens.idle(0);
		ShadowAlertDialog.reset();
		AppRater.app_launched(home);
		assertEquals(1, prefs().getLong("launch_count", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// After No, ten more launches with the date a week back show no dialog.
		launchUntilAsked().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(0);
		assertNull(launchUntilAsked());
	}
}
