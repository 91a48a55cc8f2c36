/*
 * Loads a fixed Google mobile movies page into an HTML5WebView that becomes the whole screen, with
 * a cancelable progress dialog up until the first page finishes. The WebViewClient leaves Google
 * pages to the default handling, opens http YouTube watch links in OpenYouTubePlayerActivity, and
 * loads other links in this view. A load error stops the view drawing and shows a dialog that
 * finishes the screen. onSaveInstanceState stores the WebView state and onCreate restores it,
 * skipping the start URL. Buttons and the options menu start KLActivity2, MainCinema, MoreActivity
 * or a new copy of this screen.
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

public class MBOGalaxy extends Activity {
	private static final String TAG = "Main";

	/**
	 * Set at the top of onCreate; the callbacks and lifecycle methods below all use it without a
	 * null check.
	 */
	HTML5WebView mWebView;

	/**
	 * Created in onCreate and closed by the first onPageFinished or by onDestroy; it is
	 * cancelable, so Back removes it while loading goes on.
	 */
	private ProgressDialog progressBar;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new HTML5WebView(this);

		// Non-null only when the screen is being recreated; the WebView then returns to its saved
		// page and the fixed URL is not loaded.
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
		} else {
			mWebView.loadUrl("http://www.google.com.my/m/movies?tid=5cd63ebd8b138c0e&near=Kuala+Lumpur,+Federal+Territory+of+Kuala+Lumpur&dq=MBO+-+Galaxy+Cineplex");
		}

		// findViewById looks inside this layout, so it must contain the MainHome and Refresh
		// buttons; otherwise a null comes back and the listener call below throws.
		setContentView(mWebView.getLayout());


		// Created once here and configured only when an error arrives, so every later error reuses
		// this dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		progressBar = ProgressDialog.show(this, "", "Loading cinema showtimes...");
           progressBar.setCancelable(true);
		mWebView.setWebViewClient(new WebViewClient() {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			String page = url.replaceFirst("^https?://", "");

			// Any URL without these prefixes after its scheme is reported as handled by
			// returning true: a YouTube watch link opens the player, the rest load in this view.
			// Other URLs get the default handling.
			if (!page.startsWith("www.google.com") && !page.startsWith("m.google.com")) {

		        if (url.startsWith("http://www.youtube.com/watch?v=")) {
		            String vid = Uri.parse(url).getQueryParameter("v");
		            // No action is given; the class argument alone routes the intent to
		            // OpenYouTubePlayerActivity with the ytv URI as data.
		            Intent lVideoIntent = new Intent(null, Uri.parse("ytv://"+vid), MBOGalaxy.this, OpenYouTubePlayerActivity.class);
		            startActivity(lVideoIntent);
		            return true;
		        }

		        if (url.startsWith("http://m.youtube.com/watch?v=")) {
		            String vid = Uri.parse(url).getQueryParameter("v");
		            Intent lVideoIntent = new Intent(null, Uri.parse("ytv://"+vid), MBOGalaxy.this, OpenYouTubePlayerActivity.class);
		            startActivity(lVideoIntent);
		            return true;
		        }

                view.loadUrl(url);

                result=true;
            
        }
		return result;
		}

		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, "Finished loading URL: " + url);
			// isShowing turns false after the first dismiss, so only the first finished page
			// closes the dialog and scrolls; if the user cancelled it, no page scrolls.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
				 mWebView.scrollTo(1, 1);
				}

		}    
		
		 // Handle error 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.e(TAG, "Error: " + description);
			// Drawing is switched off so the failed page is not shown behind the dialog.
			mWebView.setWillNotDraw(true);
			
			 alertDialog.setTitle("  Error - No Internet Connection");
			 alertDialog.setMessage("Please check your internet connection and try again.");
			 alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
			 MBOGalaxy.this.finish();
					 return;   
				} }); 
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
		
		// Starts KLActivity2 on top; this screen is not finished.
		final Button mainHomeButton = (Button) findViewById(R.id.MainHome);
        mainHomeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Intent myIntent;
                	myIntent = new Intent(v.getContext(), KLActivity2.class);
	                   MBOGalaxy.this.startActivity(myIntent);
	                      }
                   });
	
final Button refreshButton = (Button) findViewById(R.id.Refresh);
refreshButton.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
		Intent myIntent;
    	// A new instance of this class gets no saved state, so it loads the start URL again with
    	// its own progress dialog.
    	myIntent = new Intent(v.getContext(), MBOGalaxy.class);
           MBOGalaxy.this.startActivity(myIntent);
              }
           });
	}

// For saving application state
public void onSaveInstanceState(Bundle outState) 
{	
super.onSaveInstanceState(outState);	
// Matches restoreState in onCreate: the WebView's page and history go into the bundle Android
// passes back on recreation.
mWebView.saveState(outState); 
}

// For stop loading on application exit 
public void onStop() 
{	
super.onStop();
// Stops any unfinished load once the screen is hidden.
mWebView.stopLoading(); 
}  

@Override
protected void onDestroy() {
	// The loading dialog belongs to this screen's window, so it closes with it.
	progressBar.dismiss();
	super.onDestroy();
}

// To be able to use the back key in application
public boolean onKeyDown(int keyCode, KeyEvent event) {
boolean retValue = true;
// Back first hides the HTML5WebView's custom view if one is up and consumes the key; otherwise
// default handling runs, which for Back reaches onBackPressed.
if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.inCustomView()) {
mWebView.hideCustomView();
retValue = true;
}
else {
retValue = super.onKeyDown(keyCode, event);
}
return retValue;
}


@Override
public void onBackPressed() {
	// Back calls maybeShowInterstitial and then finishes, unlike Quit, which calls
	// showInterstitial.
	AppBrain.getAds().maybeShowInterstitial(this);
    finish();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.home_menu, menu);
    return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
        // Home from home_menu and the action bar's android.R.id.home both start MainCinema without
        // finishing this screen.
        case R.id.Home:
        	 Intent myIntent3;
         	myIntent3 = new Intent(this, MainCinema.class);
                startActivity(myIntent3);
                return true;
        case android.R.id.home:
        	 Intent myIntent;
           	myIntent = new Intent(this, MainCinema.class);
                  startActivity(myIntent);
                  return true;
        // Same as the Refresh button: a new instance reloads the start URL.
        case R.id.Refresh:
       	 Intent myIntent4;
          myIntent4 = new Intent(this, MBOGalaxy.class);
              startActivity(myIntent4);
                return true;
                
        case R.id.About:
       	 Intent myIntent2;
            myIntent2 = new Intent(this, MoreActivity.class);
                startActivity(myIntent2);
                return true;
        case R.id.Quit:
        	// finish ends only this activity; screens opened before it remain.
        	AppBrain.getAds().showInterstitial(this);
        	 finish();
             return true;
        case R.id.MyApps:
            try {
            	// Sends a store search to any installed app that handles market: URIs.
            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.LORVERIO")));
            } catch (ActivityNotFoundException e) {
            	// No app here handles market: links; the screen stays as it is.
            }
            // Returns true whether or not an app opened, so the item is always treated as handled.
            return true;
        default:
            // Unlisted ids go to Activity's default handling.
            return super.onOptionsItemSelected(item);
    }
}
}
