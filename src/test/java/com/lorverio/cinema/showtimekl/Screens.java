/*
 * Helpers the tests share: starting activities through Robolectric, reading the intents the app
 * started, advancing the main looper, and recording the HTTP URLs the app opens. Requests is
 * global while it lives. Its constructor makes it the JVM's default ProxySelector and close()
 * restores the earlier one, so each test that makes one must close it.
 */
package com.lorverio.cinema.showtimekl;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: starting screens, reading what they start, and the URLs they fetch. */
final class Screens {
	private Screens() {
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup() drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the activity that this intent names, as the system would. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so the intent must name one; a class that
		// is not an Activity makes asSubclass throw.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next activity that the app started, or null. */
	static Intent next() {
		// Each call takes one intent off the queue, so a second call returns the next one, or
		// null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String nextScreen() {
		Intent intent = next();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	static void idle(long millis) {
		// Advances the main looper's clock by millis, running every task due by then; 0 runs only
		// those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Records every URL that the app opens a connection to, and lets it go on directly. */
	static final class Requests extends ProxySelector {
		/**
		 * Synchronized because select() is called on the app's loading threads while the test
		 * thread reads.
		 */
		private final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
		private final ProxySelector previous = ProxySelector.getDefault();

		Requests() {
			ProxySelector.setDefault(this);
		}

		void close() {
			ProxySelector.setDefault(previous);
		}

		/** Waits until this many URLs have been opened, and gives them. */
		List<String> await(int count) throws InterruptedException {
			// Polls for up to about 5 seconds, then returns whatever it has, even fewer than
			// count, so callers check the size. The copy is made under the list's lock, as
			// iterating a synchronized list requires.
			for (int i = 0; i < 500 && urls.size() < count; i++) {
				Thread.sleep(10);
			}
			synchronized (urls) {
				return new ArrayList<String>(urls);
			}
		}

		void clear() {
			urls.clear();
		}

		@Override
		public List<Proxy> select(URI uri) {
			// http and https URLs are recorded; other schemes are not.
			if (uri.getScheme().startsWith("http")) {
				urls.add(uri.toString());
			}
			// NO_PROXY lets every connection go straight to its host.
			return Collections.singletonList(Proxy.NO_PROXY);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	}
}
