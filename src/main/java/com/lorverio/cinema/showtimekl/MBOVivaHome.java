/*
 * Shows one cinema's showtime page in an embedded web view. onCreate restores saved history or
 * loads the fixed start address, puts up a loading dialog and installs a WebViewClient. The client
 * lets the WebView load google.com and m.google.com hosts itself, loads other addresses in the
 * view, and starts OpenYouTubePlayerActivity for http watch links. On a load error it stops the
 * view drawing and shows a dialog whose OK or cancel ends the screen. Back, two layout buttons and
 * the options menu lead to other screens, and the back and Quit routes show AppBrain
 * interstitials.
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

public class MBOVivaHome extends Activity 
{

	    private static final String TAG = "Main";
	    /**
	     * Created in onCreate and then used by every callback below without a null check.
	     */
	    HTML5WebView mWebView;
	    /**
	     * Stays up from onCreate until the first finished page; later loads in this screen show no
	     * dialog.
	     */
	    private ProgressDialog progressBar;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        mWebView = new HTML5WebView(MBOVivaHome.this);

	        // A present Bundle brings back the history saved by onSaveInstanceState; only a fresh
	        // start loads the start address.
	        if (savedInstanceState != null) {
	            mWebView.restoreState(savedInstanceState);
	        } else {
	        	mWebView.loadUrl("http://www.google.com.my/m/movies?sort=0&tid=2707f601b86622c3&near=Kuala+Lumpur,+Federal+Territory+of+Kuala+Lumpur&dq=MBO+-+Viva+Home");
	        }

	        // This must precede the findViewById calls at the end of onCreate, which search this
	        // layout for the buttons.
	        setContentView(mWebView.getLayout());

	        // Built once and reused by every error; each failure sets its text and listeners
	        // again.
	        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	        
	        // Shown even after a restore, and cancelable, so back can dismiss it before a page
	        // finishes.
	        progressBar = ProgressDialog.show(MBOVivaHome.this, "", "Loading cinema showtimes...");
	        progressBar.setCancelable(true);

	        mWebView.setWebViewClient(new WebViewClient() {
	        	
	        	
	        	@Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                // Returned as false only for the allowed host prefixes, which the WebView then
	                // loads itself.
	                boolean ret = false;
	                String page = url.replaceFirst("^https?://", "");
	                
	                // URLs starting with either prefix after their scheme return false and load
	                // normally; any other URL is loaded into this view, or opens the player, and true
	                // is returned.
	                if (!(page.startsWith("www.google.com") || page.startsWith("m.google.com"))) 
	                {
	                	
	                	// Each branch returns once the player starts, so the watch page is not also
	                	// loaded below.
	                	if (url.startsWith("http://www.youtube.com/watch?v=")){
	                		//extract the string after "v="
	                		Uri uri = Uri.parse(url);
	                		String vid = uri.getQueryParameter("v");
	                		
	                		//pass this to the OpenYouTubePlayerActivity
	                		
	                		Intent videoIntent = new Intent(null, Uri.parse("ytv://" + vid), MBOVivaHome.this, OpenYouTubePlayerActivity.class);
	                		MBOVivaHome.this.startActivity(videoIntent);
	                		return true;
	                		
	                	}
	                	
	                	// Both prefixes are http only, so https watch addresses are loaded inside
	                	// this view instead of starting the player.
	                	if (url.startsWith("http://m.youtube.com/watch?v=")){
	                		//extract the string after "v="
	                		Uri uri = Uri.parse(url);
	                		String vid = uri.getQueryParameter("v");
	                		
	                		//pass this to the OpenYouTubePlayerActivity
	                		
	                		Intent videoIntent = new Intent(null, Uri.parse("ytv://" + vid), MBOVivaHome.this, OpenYouTubePlayerActivity.class);
	                		MBOVivaHome.this.startActivity(videoIntent);
	                		return true;
	                		
	                	}
	                	
	                	
	                    // Returning true after this call keeps the WebView from loading the
	                    // address a second time.
	                    view.loadUrl(url);
	                    ret = true;
 
	                }
	                return ret;
	            }
	        	
	            @Override
	            public void onPageFinished(WebView view, String url) {
	                Log.i(TAG, "Finished loading URL: " +url);
	                // Only the first finished page gets past this check, so the dismissal and
	                // scroll happen once.
	                if (progressBar.isShowing()) {
	                    progressBar.dismiss();
	                    mWebView.scrollTo(1, 1);
	                    			       
	                }
	                
	            
	            }
	        	
	            @Override
	            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	                Log.e(TAG, "Error: " + description);
	            
	       	    
	                // With drawing turned off, the failed page stays hidden behind the error
	                // dialog.
	                mWebView.setWillNotDraw(true);
			   
	       	    alertDialog.setTitle("  Error - No Internet Connection");
	           alertDialog.setMessage("Please check your internet connection and try again.");
	           // OK finishes the screen; a later error replaces this listener with an identical
	           // one.
	           alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int Id) 
	               {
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
	    
	 
	// Opens KLActivity2 and does not finish this screen.
	Button mainHomeButton = (Button) findViewById(R.id.MainHome);
	mainHomeButton.setOnClickListener(new View.OnClickListener() 
	{
	@Override
	public void onClick(View v) {
					
				  
	Intent homeIntent = new Intent(v.getContext(), KLActivity2.class);
	startActivity(homeIntent);
	
	}
});
	// Starts this class again with a plain intent, leaving the current instance unfinished.
	Button refreshButton = (Button) findViewById(R.id.Refresh);
	refreshButton.setOnClickListener(new View.OnClickListener() 
	{
	@Override
	public void onClick(View v) {
					
				  
	Intent refreshIntent = new Intent(v.getContext(), MBOVivaHome.class);
	startActivity(refreshIntent);
	
	}
});
	}

	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        // Writes the history into the Bundle that onCreate later passes to restoreState.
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
	    	// Back with full-screen content up closes only that content; true consumes the key, so
	    	// onBackPressed, with its ad and finish, does not run.
	    	if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
	            mWebView.hideCustomView();
	            return true;
	        }
	    	return super.onKeyDown(keyCode, event); 
		} 
	    
	    @Override
	    public void onBackPressed() {
	    	// The ad is optional; the screen finishes whether or not one appears.
	    	AppBrain.getAds().maybeShowInterstitial(this);
	        this.finish();
	        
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
			    switch (item.getItemId()) 
			    {
			        case android.R.id.home:
			            // This is called when the Home (Up) button is pressed
			            // in the Action Bar.
			        	Intent upIntent = new Intent(this, MainCinema.class);
			            startActivity(upIntent);
			            return true;
			        // Same id as the layout's refresh button, with the same effect.
			        case R.id.Refresh:
			        	Intent refreshIntent = new Intent(this, MBOVivaHome.class);
			              startActivity(refreshIntent);
			              return true;
			            case R.id.Home:
			            	Intent homeIntent = new Intent(this, MainCinema.class);
				              startActivity(homeIntent);
				              return true;
			            case R.id.About:
			            	Intent aboutIntent = new Intent(this, MoreActivity.class);
				              startActivity(aboutIntent);
				              return true;
			         // Calls showInterstitial rather than back's maybeShowInterstitial, then
			         // finishes.
			         case R.id.Quit:
			        	 	AppBrain.getAds().showInterstitial(this);
			        	 	finish();
					        return true;
					        
			             case R.id.MyApps:
						 	try {
						 		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.LORVERIO")));
						 	} catch (ActivityNotFoundException e) {
						 		// No app here handles market: links; the screen stays as it is.
						 	}
						 	return true;
					        
			            
			        // Other ids fall to the default handling, which reports them as not handled.
			        default:
			            return super.onOptionsItemSelected(item);
			    }
		
		}
}
