/*
 * Entry menu whose two buttons open NowShowing and MainCinema. link is the shared helper that
 * every region screen uses for the same wiring.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/** The main menu: Now Showing, or Select Cinema. */
public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		link(this, R.id.ButtonNowShowing, NowShowing.class);
		link(this, R.id.ButtonSelectCinema, MainCinema.class);
	}

	/** Makes the button with this id, on the activity's screen, open that screen. */
	static void link(Activity activity, int buttonId, final Class<? extends Activity> screen) {
		// The button is found on the activity's current content, so callers must set their layout
		// first and pass an id that exists in it.
		Button button = (Button) activity.findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), screen);
				v.getContext().startActivity(myIntent);
			}
		});
	}
}
