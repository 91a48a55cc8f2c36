/*
 * Displays one cinema's showtimes in an HTML5WebView. On first creation it loads a fixed Google
 * mobile movies URL, and when recreated it restores the saved page. A WebViewClient keeps
 * non-Google links in the view, sends plain-http YouTube watch links to OpenYouTubePlayerActivity,
 * dismisses the shared loading dialog on the first finished page, and on a load error shows a
 * dialog whose buttons finish the screen. The layout buttons and the options menu start
 * MainCinema, MoreActivity, a market search or a new copy of this screen.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.appbrain.AppBrain;

public class ShahAlam extends Activity {
	private static final String TAG = "Main";
	HTML5WebView mWebView;
	private ProgressDialog progressBar;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new HTML5WebView(this);

		// A non-null bundle comes from onSaveInstanceState below, so the page the user had is
		// shown again without reloading.
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
		} else {
			mWebView.loadUrl("http://www.google.com.my/m/movies?tid=4fe465a8fad6dd65&near=Shah+Alam,+Selangor&dq=MBO+-+Space+U8+Mall");
		}

		// The buttons looked up later live in this content view; if findViewById ran first, or the
		// layout lacked an id, it would return null and the listener call would throw.
		setContentView(mWebView.getLayout());

		// One dialog serves every load error; each error rewrites its title, message and listeners
		// before showing it.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		progressBar = ProgressDialog.show(ShahAlam.this, "",
				"Loading cinema showtimes...");
		progressBar.setCancelable(true);
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean result = false;
				String page = url.replaceFirst("^https?://", "");
				// Only links that pass this check are taken over, and reported as handled with true:
				// a YouTube watch link opens the player, any other loads in this web view.
				if (!page.startsWith("www.google.com")
						&& !page.startsWith("m.google.com")) {
					if (url.startsWith("http://www.youtube.com/watch?v=")) {
						String videoId = Uri.parse(url).getQueryParameter("v");

						Intent videoIntent = new Intent(null,
								Uri.parse("ytv://" + videoId),
								ShahAlam.this,
								OpenYouTubePlayerActivity.class);
						startActivity(videoIntent);
						return true;
					}
					if (url.startsWith("http://m.youtube.com/watch?v=")) {
						String videoId = Uri.parse(url).getQueryParameter("v");

						Intent videoIntent = new Intent(null,
								Uri.parse("ytv://" + videoId),
								ShahAlam.this,
								OpenYouTubePlayerActivity.class);
						startActivity(videoIntent);
						return true;
					}

					view.loadUrl(url);
					result = true;
				}
				return result;
			}

			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "Finished loading URL: " + url);
				// The dialog is shown once, so only the first page to finish dismisses it and
				// scrolls; if the user cancelled it earlier, nothing happens.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
					mWebView.scrollTo(1, 1);
				}
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.e(TAG, "Error: " + description);
				// With drawing off, whatever the web view holds after the failure stays unseen
				// behind the dialog.
				mWebView.setWillNotDraw(true);
				alertDialog.setTitle("  Error - No Internet Connection");
				alertDialog
						.setMessage("Please check your internet connection and try again.");
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				// Back on the dialog closes the screen too, as OK does, so the page that no longer
				// draws is never left on show.
				alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
				alertDialog.show();
			}
		});

		Button mainHomeButton = (Button) findViewById(R.id.MainHome);
		mainHomeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Intent homeIntent = new Intent(view.getContext(), MainCinema.class);
				startActivity(homeIntent);

			}
		});

		Button refreshButton = (Button) findViewById(R.id.Refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// The new copy starts without saved state and so reloads the start URL; this one
				// stays under it in the task.
				Intent refreshIntent = new Intent(view.getContext(),
						ShahAlam.class);
				startActivity(refreshIntent);

			}
		});

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mWebView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mWebView.stopLoading();
	}

	@Override
	protected void onDestroy() {
		// The loading dialog belongs to this screen's window, so it closes with it.
		progressBar.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only closes a custom view when the web view shows one; otherwise it reaches
		// onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
			mWebView.hideCustomView();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
	
		// Back ends the screen without going back through web history, after the ad library
		// decides whether to show an ad.
		AppBrain.getAds().maybeShowInterstitial(ShahAlam.this);
		finish();
		
	}
	

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.home_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// The action bar's up button and the Home item both open MainCinema.
		case android.R.id.home:
			Intent intent = new Intent(this, MainCinema.class);
			startActivity(intent);
			return true;

		case R.id.Quit:
			// Quit always asks for an interstitial, unlike back, which only asks maybe, and then
			// ends the screen.
			AppBrain.getAds().showInterstitial(ShahAlam.this);
			finish();
			return true;

		case R.id.Refresh:
			Intent refreshIntent = new Intent(this, ShahAlam.class);
			startActivity(refreshIntent);
			return true;
			
		case R.id.Home:
			Intent homeIntent = new Intent(this, MainCinema.class);
			startActivity(homeIntent);
			return true;

		case R.id.About:
			Intent moreIntent = new Intent(this, MoreActivity.class);
			startActivity(moreIntent);
			return true;

		case R.id.MyApps:
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=com.EXAMPLEAPPS"));
			try {
				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				// No app here handles market: links; the screen stays as it is.
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
