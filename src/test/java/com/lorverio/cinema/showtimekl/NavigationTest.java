/*
 * Robolectric tests of the screens that lead to a cinema. They check each button's label and the
 * activity its click starts, and make one walk from the launcher through MainActivity, MainCinema
 * and Klang to MBOHarbour and back. Every intent a click starts is read off the application's
 * queue by Screens.next, one per click, so a click that starts nothing shows up as null.
 */
package com.lorverio.cinema.showtimekl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/** Clicks each button of the screen in turn and checks the screen it opens and its label. */
	private static void assertButtons(Class<? extends Activity> screen, Object... buttons) {
		// Buttons come as triples of view id, label and short class name of the started screen; a
		// length that is not a multiple of three runs past the array. Each click must start one
		// activity, read back before the next click.
		Activity activity = Screens.start(screen);
		for (int i = 0; i < buttons.length; i += 3) {
			// The id arrives boxed as an Object, hence the cast to Integer.
			Button button = (Button) activity.findViewById((Integer) buttons[i]);
			assertEquals(buttons[i + 1], button.getText().toString());
			button.performClick();
			assertEquals(buttons[i + 2], Screens.nextScreen());
		}
	}

	@Test
	public void mainActivityOpensNowShowingAndSelectCinema() {
		assertButtons(MainActivity.class, R.id.ButtonNowShowing, "Now Showing", ".NowShowing",
				R.id.ButtonSelectCinema, "Select Cinema", ".MainCinema");
	}

	@Test
	public void mainCinemaOpensTheRegionsAndItsOwnCinemas() {
		assertButtons(MainCinema.class, R.id.Button01, "Kuala Lumpur 1", ".KLActivity1",
				R.id.Button02, "Kuala Lumpur 2", ".KLActivity2", R.id.Button03, "Klang", ".Klang",
				R.id.Button04, "Petaling Jaya", ".PetalingJaya", R.id.Button05,
				"Lotus Five Star - 1 Plaza Kuala Selangor", ".Selangor", R.id.Button06,
				"MBO - KL Festival City", ".SetapakFestivalCity", R.id.Button07,
				"MBO - Space U8 Mall", ".ShahAlam");
	}

	@Test
	public void kualaLumpurListsOpenTheirCinemas() {
		assertButtons(KLActivity1.class, R.id.Button013, "TGV Cinemas - 1 Shamelin", ".ShamelinMall");
		assertButtons(KLActivity2.class, R.id.Button023, "MBO - Kepong Village Mall", ".MBOKepong",
				R.id.Button024, "MBO - Spark Cineplex", ".MBOSpark", R.id.Button025,
				"MBO - Viva Home", ".MBOVivaHome", R.id.Button026, "MBO - Galaxy Cineplex",
				".MBOGalaxy", R.id.Button027, "Lotus Five Star - Sentul Cinema", ".LotusSentul");
	}

	@Test
	public void klangAndPetalingJayaOpenTheirCinemas() {
		assertButtons(Klang.class, R.id.Button041, "MBO - Harbour Place", ".MBOHarbour",
				R.id.Button042, "Lotus Five Star - Shaw Centrepoint", ".ShawCentrepoint");
		assertButtons(PetalingJaya.class, R.id.Button033, "MBO - Subang Parade", ".MBOSubangPrade",
				R.id.Button034, "Lotus Five Star - State Cineplex PJ", ".LotusState");
	}

	@Test
	public void walkFromTheLauncherToACinemaAndBackToItsRegion() throws Exception {
		Activity home = Start.launch();
		home.findViewById(R.id.MainHome).performClick();
		// Starting each screen from the intent the previous click produced carries along whatever
		// extras that click put in it.
		Activity main = Screens.start(Screens.next());
		main.findViewById(R.id.ButtonSelectCinema).performClick();
		Activity cinemas = Screens.start(Screens.next());
		cinemas.findViewById(R.id.Button03).performClick();
		Activity klang = Screens.start(Screens.next());
		klang.findViewById(R.id.Button041).performClick();
		Activity harbour = Screens.start(Screens.next());
		assertEquals(MBOHarbour.class, harbour.getClass());
		// On a cinema screen the home button leads back to that cinema's region, Klang, not to the
		// launcher.
		harbour.findViewById(R.id.MainHome).performClick();
		assertEquals(".Klang", Screens.nextScreen());

		// Back on the launcher screen starts MainActivity.
		home.onBackPressed();
		assertEquals(".MainActivity", Screens.nextScreen());
	}
}
