/*
 * Shows the klcinema1 layout and wires its Button013 to open the ShamelinMall screen; nothing else
 * happens here.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/** The cinemas of Kuala Lumpur, first list. */
public class KLActivity1 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.klcinema1);

		MainActivity.link(this, R.id.Button013, ShamelinMall.class);
	}
}
