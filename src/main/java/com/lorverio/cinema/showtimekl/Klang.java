/*
 * Shows the klang layout and wires Button041 and Button042 to their two cinema screens through
 * MainActivity.link.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/** The cinemas of Klang. */
public class Klang extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.klang);

		MainActivity.link(this, R.id.Button041, MBOHarbour.class);
		MainActivity.link(this, R.id.Button042, ShawCentrepoint.class);
	}
}
