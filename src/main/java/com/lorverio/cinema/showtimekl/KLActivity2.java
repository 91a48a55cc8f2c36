/*
 * Shows klcinema2 and wires five buttons, Button023 to Button027, each to open one cinema screen
 * through MainActivity.link.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/** The cinemas of Kuala Lumpur, second list. */
public class KLActivity2 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.klcinema2);

		// Each link call must come after setContentView, since link finds its button on the
		// current layout.
		MainActivity.link(this, R.id.Button023, MBOKepong.class);
		MainActivity.link(this, R.id.Button024, MBOSpark.class);
		MainActivity.link(this, R.id.Button025, MBOVivaHome.class);
		MainActivity.link(this, R.id.Button026, MBOGalaxy.class);
		MainActivity.link(this, R.id.Button027, LotusSentul.class);
	}
}
