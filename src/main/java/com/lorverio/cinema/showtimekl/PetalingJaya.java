/*
 * Shows the petalingjaya layout and wires Button033 and Button034 to their two cinema screens
 * through MainActivity.link.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/** The cinemas of Petaling Jaya. */
public class PetalingJaya extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.petalingjaya);

		MainActivity.link(this, R.id.Button033, MBOSubangPrade.class);
		MainActivity.link(this, R.id.Button034, LotusState.class);
	}
}
