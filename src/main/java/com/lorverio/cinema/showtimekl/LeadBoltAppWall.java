/*
 * Only sets the leadbolt_app_wall layout as content; it attaches no listeners and loads nothing.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "more apps" screen. Its wall of apps came from an ad network, which is left out here: the
 * screen shows its heading and no wall.
 */
public class LeadBoltAppWall extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadbolt_app_wall);
	}
}
