/*
 * Finds and starts the launcher activity that the manifest names; the other tests call launch() to
 * open the home screen the same way. Run as a test, start() also prints the visible view tree, one
 * view per line, indented by depth, with resource ids and any text.
 */
package com.lorverio.cinema.showtimekl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host does: the launcher activity that the manifest names, and
 * prints what its screen shows. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity activity = launch();
		// Runs all posted main-looper tasks, so the printed tree is the settled one.
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView(), 0);
	}

	/** Starts the activity that the manifest names as the launcher. */
	static Activity launch() throws ClassNotFoundException {
		// The launcher query is limited to this package. If the manifest names no launcher,
		// resolveActivity gives null and the next step throws.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		Class<? extends Activity> launcher = Class.forName(info.name).asSubclass(Activity.class);
		// The activity gets the same MAIN/LAUNCHER intent a launcher would send.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private static void print(View view, int depth) {
		// A hidden or gone view is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			line.append("  ");
		}
		line.append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), depth + 1);
			}
		}
	}
}
