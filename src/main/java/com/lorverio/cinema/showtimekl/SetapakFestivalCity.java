/*
 * Shows one cinema's showtimes page in an HTML5WebView. onCreate either restores saved web view
 * state or loads a fixed Google mobile movies URL, then shows a cancelable loading dialog and
 * installs a WebViewClient. That client routes links, closes the dialog on the first finished
 * page, and turns a load error into a dialog that ends the screen. The progressBar field is shared
 * by onCreate, the client callbacks and onDestroy. Two layout buttons and the options menu start
 * other screens or a fresh copy of this one, and back or Quit calls AppBrain before finish().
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

public class SetapakFestivalCity extends Activity {
	private static final String TAG = "Main";
	HTML5WebView mWebView;
	private ProgressDialog progressBar;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new HTML5WebView(this);

		// A saved bundle means the screen is being recreated, so the page the user had comes back
		// instead of the start URL.
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
		} else {
			mWebView.loadUrl("http://www.google.com.my/m/movies?tid=1176500096c25586&near=Setapak,+Kuala+Lumpur,+Federal+Territory+of+Kuala+Lumpur&dq=MBO+-+Kl+Festival+City");
		}

		// This must come before the findViewById calls below, which search this content view. A
		// layout without MainHome or Refresh gives null, and setOnClickListener then throws.
		setContentView(mWebView.getLayout());

		// Built once and reused: each load error sets its text and listeners again before showing
		// it.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		progressBar = ProgressDialog.show(SetapakFestivalCity.this, "",
				"Loading cinema showtimes...");
		progressBar.setCancelable(true);
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean result = false;
				String page = url.replaceFirst("^https?://", "");
				// Links that pass this check return true: a YouTube watch link opens the player, the
				// others load in this same web view. The rest get the default handling.
				if (!page.startsWith("www.google.com")
						&& !page.startsWith("m.google.com")) {
					if (url.startsWith("http://www.youtube.com/watch?v=")) {
						String videoId = Uri.parse(url).getQueryParameter("v");

						Intent videoIntent = new Intent(null,
								Uri.parse("ytv://" + videoId),
								SetapakFestivalCity.this,
								OpenYouTubePlayerActivity.class);
						startActivity(videoIntent);
						return true;
					}
					if (url.startsWith("http://m.youtube.com/watch?v=")) {
						String videoId = Uri.parse(url).getQueryParameter("v");

						Intent videoIntent = new Intent(null,
								Uri.parse("ytv://" + videoId),
								SetapakFestivalCity.this,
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
				// Only the first finished page dismisses and scrolls; later pages, or a dialog the
				// user already cancelled, skip both.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
					mWebView.scrollTo(1, 1);
				}
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.e(TAG, "Error: " + description);
				// Stops the web view drawing itself, so what it holds after the error stays hidden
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

				// A new instance gets no saved state, so it loads the start URL afresh; this
				// instance stays beneath it in the task.
				Intent refreshIntent = new Intent(view.getContext(),
						SetapakFestivalCity.class);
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
		// Back while the web view shows a custom view only leaves that view; otherwise the default
		// handling ends in onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
			mWebView.hideCustomView();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
	
		// Back always ends the screen and never steps through web history; the ad may or may not
		// show first.
		AppBrain.getAds().maybeShowInterstitial(SetapakFestivalCity.this);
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

		case android.R.id.home:
			Intent intent = new Intent(this, MainCinema.class);
			startActivity(intent);
			return true;

		case R.id.Quit:
			// Quit calls showInterstitial, not maybeShowInterstitial as back does, and then ends
			// the screen.
			AppBrain.getAds().showInterstitial(SetapakFestivalCity.this);
			finish();
			return true;

		case R.id.Refresh:
			Intent refreshIntent = new Intent(this, SetapakFestivalCity.class);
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
