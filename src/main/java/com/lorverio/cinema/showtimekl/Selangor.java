/*
 * Shows cinema showtimes for one Selangor location in an HTML5WebView that fills the screen,
 * loading a fixed mobile movies page on first start and restoring the saved WebView state after
 * recreation. A loading dialog opened in onCreate stays up until the WebViewClient reports a
 * finished page. The same client keeps Google pages inside the view, hands YouTube watch links to
 * OpenYouTubePlayerActivity as ytv: URIs, and on a load error blanks the view and shows a dialog
 * that closes the screen. Buttons and the options menu start MainCinema or a fresh Selangor
 * screen.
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
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.appbrain.AppBrain;

public class Selangor extends Activity {
	private static final String TAG = "Main";
	HTML5WebView mWebView;
	private ProgressDialog progressBar;
    
	/**
	 * The WebView is built before restoreState or loadUrl and before setContentView, because its
	 * layout becomes the content view; findViewById below can only find the buttons once that
	 * layout is set.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new HTML5WebView(this);
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
		} else { mWebView
		.loadUrl("http://www.google.com.my/m/movies?tid=f9479cff02e2dd33&near=Kuala+Selangor,+Selangor&dq=Lotus+Five+Star+-+1+Plaza+Kuala+Selangor");
	        }
		setContentView(mWebView.getLayout());
		
		// One dialog is created here and reused by onReceivedError, so repeated errors set up and
		// show the same dialog again rather than creating new ones.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		

		 // The dialog is shown on every creation, including a restore, and is cancelable so the
		 // user can dismiss it before the page finishes.
		 progressBar = ProgressDialog.show(this,"","Loading cinema showtimes...");
		 progressBar.setCancelable(true);
		
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean retVal = true;
				String page = url.replaceFirst("^https?://", "");
				// Returning false lets the WebView load the URL itself. Every other URL returns
				// true: a YouTube link opens the player, the rest are loaded by view.loadUrl below.
				if ((page.startsWith("www.google.com"))||(page.startsWith("m.google.com"))) {
					retVal = false;
				}else{
				// YouTube links open in the built-in player
				if (url.startsWith("http://www.youtube.com/watch?v=")) {

				String vid = Uri.parse(url).getQueryParameter("v");

				Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + vid), Selangor.this, OpenYouTubePlayerActivity.class);

				startActivity(lVideoIntent);
				return true;

				}
				if (url.startsWith("http://m.youtube.com/watch?v=")) {

					String vid = Uri.parse(url).getQueryParameter("v");

					Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + vid), Selangor.this, OpenYouTubePlayerActivity.class);

					startActivity(lVideoIntent);
					return true;

					}
				view.loadUrl(url);
				}
				return retVal;
				}
			
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "Finished loading URL: " +url);
				
				// Only the first finished page while the dialog is up dismisses it and scrolls to
				// (1,1); later pages find it hidden and skip both steps.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
					mWebView.scrollTo(1, 1);
}
				}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				 Log.e(TAG, "Error: " + description);
				 // The view stops drawing, so the failed page beneath the dialog is not painted.
				 mWebView.setWillNotDraw(true);

				alertDialog.setTitle("  Error - No Internet Connection");
				alertDialog.setMessage("Please check your internet connection and try again.");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int Id) {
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
				//home
				
				Button mainHomeButton = (Button) findViewById(R.id.MainHome);
				mainHomeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
				Intent myIntent = new Intent(v.getContext(), MainCinema.class);
				startActivity(myIntent);
				}}); 
			
				 //Refresh
				Button refreshButton = (Button) findViewById(R.id.Refresh);
				// This starts a new Selangor instance rather than reloading this WebView, so the
				// page loads again behind a new loading dialog.
				refreshButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
				Intent myIntent = new Intent(v.getContext(), Selangor.class);
				startActivity(myIntent);
				}});
		
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This pairs with restoreState in onCreate: a saved bundle lets a recreated screen skip
		// the initial loadUrl.
		mWebView.saveState(outState);
	}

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
		boolean retValue;
		// Back while a custom view is open only hides that view and consumes the key, so the usual
		// back handling is not run for that press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
			mWebView.hideCustomView();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	@Override
	  public void onBackPressed() {
	     	// maybeShowInterstitial lets the ad library decide whether to show an ad, whereas Quit
	     	// in the menu calls showInterstitial.
	     	AppBrain.getAds().maybeShowInterstitial(Selangor.this);
	     	finish();
	    }
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.home_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	  }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
        // The action bar home item and the Home menu item both lead to MainCinema.
        case android.R.id.home:
		Intent myIntent3 = new Intent(this, MainCinema.class);
	    startActivity(myIntent3);        
		break;
	  
	  case R.id.Refresh:
		Intent myIntent4 = new Intent(this, Selangor.class);
		startActivity(myIntent4);
		break;
		
	  case R.id.Home:
	    Intent myIntent = new Intent(this, MainCinema.class);
	    startActivity(myIntent);
	    break;
	 
	    case R.id.About:
		    Intent myIntent2 = new Intent(this, MoreActivity.class);
		    startActivity(myIntent2);
		    break;

	    case R.id.Quit:
	    	
	    	AppBrain.getAds().showInterstitial(this);
	    	finish();
		    break;

	    case R.id.MyApps:
	    	
	    	try {
	    		startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=com.LORVERIO")));
	    	} catch (ActivityNotFoundException e) {
	    		// No app here handles market: links; the screen stays as it is.
	    	}

	    	break;
	    
	    
	        default:
	          return super.onOptionsItemSelected(item);
	      }
	      // Each handled item returns true to consume the event; only ids not listed in the switch
	      // reach the superclass.
	      return true;
	    }
	}
