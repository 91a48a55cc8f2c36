/*
 * Shows the more layout and fills TextView07 with the version label, then a space, then the
 * installed package's versionName.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/** The About screen: the app's name, its version and what it does. */
public class MoreActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		TextView version = (TextView) findViewById(R.id.TextView07);
		try {
			version.setText(getString(R.string.version) + " "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			version.setText(R.string.version);
		}
	}
}
