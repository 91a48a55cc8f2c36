/*
 * Shows main_start and wires seven buttons, Button01 to Button07, to the region screens and to two
 * single cinema screens. Each click starts the paired screen as a new activity, and nothing else
 * is set up here.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/** Select Cinema: the regions, and the cinemas that belong to none of them. */
public class MainCinema extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_start);

		MainActivity.link(this, R.id.Button01, KLActivity1.class);
		MainActivity.link(this, R.id.Button02, KLActivity2.class);
		MainActivity.link(this, R.id.Button03, Klang.class);
		MainActivity.link(this, R.id.Button04, PetalingJaya.class);
		MainActivity.link(this, R.id.Button05, Selangor.class);
		MainActivity.link(this, R.id.Button06, SetapakFestivalCity.class);
		MainActivity.link(this, R.id.Button07, ShahAlam.class);
	}
}
