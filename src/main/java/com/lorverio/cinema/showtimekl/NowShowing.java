/*
 * Builds the main screen: a horizontally paged set of sixteen movie posters with a page indicator,
 * a pop-up action menu behind a button, and an options menu that offers the same About, Share,
 * Download More and Quit choices. onCreate does all the wiring at once: it inflates the layout,
 * looks up each view, hands every poster view the URL returned by its matching getAnImageUrl
 * method, and attaches listeners. The pager reports scrolling to a listener that moves the
 * PagerControl indicator. A long press on any poster asks for confirmation before opening that
 * poster's own full-screen activity. All sixteen URL getters advance and reset the single shared
 * index i.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appbrain.AppBrain;

public class NowShowing extends Activity {
	/**
	 * Action ids that the quick-action click listener compares against; they identify an item by
	 * id rather than by its position in the pop-up, so reordering the addActionItem calls does not
	 * change what each entry does.
	 */
	private static final int ID_ABOUT = 1;
	private static final int ID_QUIT = 4;
	private static final int ID_DLMORE = 3;
	private static final int ID_SHARE = 2;
	LinearLayout l;
	LayoutInflater linflater;
	/**
	 * Fetched once in onCreate and used by all sixteen poster long-press handlers for a short
	 * haptic pulse; it is a field because those listeners run long after onCreate returns.
	 */
	private Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppBrain is initialised before anything else in onCreate, so the later AppBrain.getAds()
		// calls made when quitting from either menu come after this init.
		AppBrain.init(this);
		// The layout must be set before any findViewById call below; otherwise those lookups have
		// no view tree to search and return null.
		setContentView(R.layout.main_page);
		
		AppRater.app_launched(this);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// Each ActionItem pairs one of the ID constants with a visible label and a drawable icon;
		// the label is also what the fallback toast shows.
		ActionItem AboutItem = new ActionItem(ID_ABOUT, "About", getResources()
				.getDrawable(R.drawable.ic_menu_info_details));
		ActionItem ShareItem = new ActionItem(ID_SHARE, "Share This App",
				getResources().getDrawable(R.drawable.ic_menu_share));
		ActionItem downloadItem = new ActionItem(ID_DLMORE,
				"Download More", getResources().getDrawable(
						R.drawable.ic_menu_search));
		ActionItem QuitItem = new ActionItem(ID_QUIT, "Quit",
				getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));

		// Declared final so the anonymous listeners below can capture it; the click listener reads
		// it back to look up the tapped item by position.
		final QuickAction quickAction = new QuickAction(this, 1);

		quickAction.addActionItem(AboutItem);
		quickAction.addActionItem(ShareItem);
		quickAction.addActionItem(downloadItem);

		quickAction.addActionItem(QuitItem);

		// Set listener for action item clicked
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					// Receives both the position of the tapped entry and its action id; the branch
					// is chosen by actionId, and pos is used only to fetch the ActionItem whose
					// title the fallback toast shows.
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction.getActionItem(pos);

						// About opens MoreActivity on top of this screen without finishing it, so
						// this activity stays on the back stack.
						if (actionId == ID_ABOUT) {
							Intent myIntent = new Intent(NowShowing.this,
									MoreActivity.class);
							startActivity(myIntent);

						} else if (actionId == ID_SHARE) {

							// Share builds a plain-text ACTION_SEND intent and wraps it in a
							// chooser, so the user picks the target app each time instead of a
							// remembered default.
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(Intent.EXTRA_TEXT,
									"Cinema Showtime, Android App to check Kuala Lumpur Cinema Movie showtimes,available on Android Market. Download now. http://play.google.com/store/apps/details?id=com.lorverio.cinema.showtimekl");
							startActivity(Intent.createChooser(intent,
									"Tell friends about this app via"));
						} else if (actionId == ID_QUIT) {
							// Quit requests an AppBrain interstitial ad and then finishes this
							// activity; finish is called right after the ad request.
							AppBrain.getAds().showInterstitial(NowShowing.this);
							NowShowing.this.finish();
						} else if (actionId == ID_DLMORE) {
							// Download More opens LeadBoltAppWall, again leaving this activity
							// underneath.
							Intent myIntent = new Intent(NowShowing.this,
									LeadBoltAppWall.class);
							startActivity(myIntent);
						} else { // show the title of any other action item
							Toast.makeText(
									getApplicationContext(),
									actionItem.getTitle() + " selected",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		// Set listener for on dismiss event
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			public void onDismiss() {
			}
		});

		Button btn1 = (Button) this.findViewById(R.id.next);
		// Every tap on the next button opens the same quickAction instance built above, so its
		// items and listeners are configured only once.
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		// Both are final because the scroll listener and the logo button listener use them after
		// onCreate returns.
		final PagerControl control = (PagerControl) findViewById(R.id.control);
		final HorizontalPager pager = (HorizontalPager) findViewById(R.id.pager);

		// The indicator page count is read once here from the pager's children as they exist at
		// creation; pages added to the pager later would not be counted by the indicator.
		control.setNumPages(pager.getChildCount());

		pager.addOnScrollListener(new HorizontalPager.OnScrollListener() {

			// Maps the pager's horizontal scroll offset onto the indicator's width. w is the total
			// width of all pages and f its ratio to the indicator width. Example: 4 pages of 480
			// px give w = 1920; with a 240 px indicator f = 8, so scrollX 960 sets position 120,
			// halfway along. When the indicator width is 0, f is infinite or NaN and the int cast
			// yields position 0.
			public void onScroll(int scrollX) {
				int w = pager.getPageWidth() * pager.getChildCount();
				int w2 = control.getWidth();
				// The float cast keeps the ratio fractional; integer division would truncate, for
				// example 1920 / 700 would give 2 instead of about 2.74, and the last page's
				// offset 1440 would map to 720, beyond the 700 px indicator.
				float f = (float) w / w2;
				control.setPosition((int) (scrollX / f));

			}

			// Once a scroll settles, the indicator is given the whole page index the pager landed
			// on rather than a pixel position.
			public void onViewScrollFinished(int currentPage) {
				control.setCurrentPage(currentPage);

			}
		});

		// Each poster view takes the URL string from its numbered getter; the getters are called
		// in order 1 to 16 and each one moves the shared index i before reading its own array.
		LoaderImageView image1 = (LoaderImageView) findViewById(R.id.LoaderImageView01);

		image1.setImageDrawable(getAnImageUrl1());

		LoaderImageView image2 = (LoaderImageView) findViewById(R.id.LoaderImageView02);

		image2.setImageDrawable(getAnImageUrl2());
		
		LoaderImageView image3 = (LoaderImageView) findViewById(R.id.LoaderImageView03);

		image3.setImageDrawable(getAnImageUrl3());
		
		LoaderImageView image4 = (LoaderImageView) findViewById(R.id.LoaderImageView04);

		image4.setImageDrawable(getAnImageUrl4());
		
		LoaderImageView image5 = (LoaderImageView) findViewById(R.id.LoaderImageView05);

		image5.setImageDrawable(getAnImageUrl5());

		LoaderImageView image6 = (LoaderImageView) findViewById(R.id.LoaderImageView06);

		image6.setImageDrawable(getAnImageUrl6());
		
		LoaderImageView image7 = (LoaderImageView) findViewById(R.id.LoaderImageView07);

		image7.setImageDrawable(getAnImageUrl7());

		LoaderImageView image8 = (LoaderImageView) findViewById(R.id.LoaderImageView08);

		image8.setImageDrawable(getAnImageUrl8());

		LoaderImageView image9 = (LoaderImageView) findViewById(R.id.LoaderImageView09);

		image9.setImageDrawable(getAnImageUrl9());

		LoaderImageView image10 = (LoaderImageView) findViewById(R.id.LoaderImageView10);

		image10.setImageDrawable(getAnImageUrl10());
		
		LoaderImageView image11 = (LoaderImageView) findViewById(R.id.LoaderImageView11);

		image11.setImageDrawable(getAnImageUrl11());

		LoaderImageView image12 = (LoaderImageView) findViewById(R.id.LoaderImageView12);

		image12.setImageDrawable(getAnImageUrl12());

		LoaderImageView image13 = (LoaderImageView) findViewById(R.id.LoaderImageView13);

		image13.setImageDrawable(getAnImageUrl13());
		
		LoaderImageView image14 = (LoaderImageView) findViewById(R.id.LoaderImageView14);

		image14.setImageDrawable(getAnImageUrl14());

		LoaderImageView image15 = (LoaderImageView) findViewById(R.id.LoaderImageView15);

		image15.setImageDrawable(getAnImageUrl15());

		LoaderImageView image16 = (LoaderImageView) findViewById(R.id.LoaderImageView16);

		image16.setImageDrawable(getAnImageUrl16());
		
		
		// A long press vibrates for 40 ms and asks whether to show this poster full screen; Yes
		// starts FullScreenPoster, No just closes the dialog. The same block is repeated for every
		// poster below, differing in the activity class started.
		image1.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);

				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// This intent is built from the long-pressed view's context, while
								// the other fifteen handlers use NowShowing.this.
								Intent myIntent = new Intent(view.getContext(),
										FullScreenPoster.class);
								startActivity(myIntent);

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				// Returning false reports the long press as not consumed, so the view carries on
				// with its default long-click handling after the dialog is shown.
				return false;

			}

		});
		
		// From poster 2 on, the class started is FullScreenPosterN for poster N, and the intent is
		// built with NowShowing.this as its context.
		image2.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster2.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image3.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster3.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image4.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster4.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image5.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster5.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image6.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster6.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image7.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster7.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image8.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster8.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image9.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster9.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image10.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster10.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image11.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster11.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image12.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster12.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image13.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster13.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image14.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster14.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		image15.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster15.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});
		
		// Last poster handler; a seventeenth poster would follow this same pattern with its own
		// view id, getter, URL array and full-screen activity.
		image16.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {
				vibrator.vibrate(40);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						NowShowing.this);
				
				alert.setTitle("");
				alert.setMessage("Do you want to view full screen of this poster ?");

				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent i = new Intent (
										NowShowing.this,
										FullScreenPoster16.class);
								 
						         startActivity(i); 

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Canceled.
							}
						});

				alert.show();

				return false;

			}

		});

		// The logo button advances the pager one page to the right.
		Button logoWordButton = (Button) findViewById(R.id.button_logo_word);
		logoWordButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pager.scrollRight();

			}
		});
		
		// Home opens MainActivity on top of this screen without finishing it, so this activity
		// stays on the back stack.
		Button mainHomeButton = (Button) findViewById(R.id.MainHome);
		mainHomeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(
						view.getContext(),
						MainActivity.class);
				startActivity(myIntent);
				
			}
		});	
		
		
		
}

	/**
	 * Each imagesN array holds one poster URL; its length is what the matching getter uses to wrap
	 * the shared index.
	 */
	private final String[] images1 = {
			"https://posters.example/movie_one.jpg"
	};

	/**
	 * Shared position counter for all sixteen getters; every call increments it before the bound
	 * check, so its value on entry depends on which getter ran last.
	 */
	private int i = 0;

	/**
	 * Increments i, wraps it to 0 once it reaches the array length, then reads that slot. With
	 * one-element arrays the trace is the same on every call: i goes to 1, 1 >= 1 resets it to 0,
	 * and images1[0] is returned. An empty array would throw ArrayIndexOutOfBoundsException, since
	 * index 0 is read after the reset.
	 */
	private String getAnImageUrl1() {
		i++;
		if (i >= images1.length)
			i = 0;

		return images1[i];
	}
	
	private final String[] images2 = {
			"https://posters.example/movie_two.jpg"
	};

	/**
	 * Same wrap-around lookup over images2; it is public while getters 1 and 7 are private, which
	 * only affects callers outside this class.
	 */
	public String getAnImageUrl2() {
		i++;
		if (i >= images2.length)
			i = 0;

		return images2[i];
	}
	
	private final String[] images3 = {
			"https://posters.example/movie_three.jpg"
	};

	public String getAnImageUrl3() {
		i++;
		if (i >= images3.length)
			i = 0;

		return images3[i];
	}
	
	private final String[] images4 = {
			"https://posters.example/movie_four.jpg"
	};

	public String getAnImageUrl4() {
		i++;
		if (i >= images4.length)
			i = 0;

		return images4[i];
	}
	
	private final String[] images5 = {
			"https://posters.example/movie_five.jpg"
	};

	public String getAnImageUrl5() {
		i++;
		if (i >= images5.length)
			i = 0;

		return images5[i];
	}
	
	private final String[] images6 = {
			"https://posters.example/movie_six.jpg"
	};

	public String getAnImageUrl6() {
		i++;
		if (i >= images6.length)
			i = 0;

		return images6[i];
	}

	private final String[] images7 = {
			"https://posters.example/movie_seven.jpg"
	};

	/**
	 * Same lookup over images7; with arrays of several URLs, the shared counter would make each
	 * getter's pick depend on the calls made before it.
	 */
	private String getAnImageUrl7() {
		i++;
		if (i >= images7.length)
			i = 0;

		return images7[i];
	}
	
	private final String[] images8 = {
			"https://posters.example/movie_eight.jpg"
	};

	public String getAnImageUrl8() {
		i++;
		if (i >= images8.length)
			i = 0;

		return images8[i];
	}
	
	private final String[] images9 = {
			"https://posters.example/movie_nine.jpg"
	};

	public String getAnImageUrl9() {
		i++;
		if (i >= images9.length)
			i = 0;

		return images9[i];
	}
	
	private final String[] images10 = {
			"https://posters.example/movie_ten.jpg"
	};

	public String getAnImageUrl10() {
		i++;
		if (i >= images10.length)
			i = 0;

		return images10[i];
	}
	
	private final String[] images11 = {
			"https://posters.example/movie_eleven.jpg"
	};

	public String getAnImageUrl11() {
		i++;
		if (i >= images11.length)
			i = 0;

		return images11[i];
	}
	
	private final String[] images12 = {
			"https://posters.example/movie_twelve.jpg"
	};

	public String getAnImageUrl12() {
		i++;
		if (i >= images12.length)
			i = 0;

		return images12[i];
	}
	
	private final String[] images13 = {
			"https://posters.example/movie_thirteen.jpg"
	};

	public String getAnImageUrl13() {
		i++;
		if (i >= images13.length)
			i = 0;

		return images13[i];
	}

	private final String[] images14 = {
			"https://posters.example/movie_fourteen.jpg"
	};

	public String getAnImageUrl14() {
		i++;
		if (i >= images14.length)
			i = 0;

		return images14[i];
	}
	
	private final String[] images15 = {
			"https://posters.example/movie_fifteen.jpg"
	};

	public String getAnImageUrl15() {
		i++;
		if (i >= images15.length)
			i = 0;

		return images15[i];
	}
	
	private final String[] images16 = {
			"https://posters.example/movie_sixteen.jpg"
	};

	/**
	 * Last getter called in onCreate; since each array has one element, i is back at 0 when it
	 * returns.
	 */
	public String getAnImageUrl16() {
		i++;
		if (i >= images16.length)
			i = 0;

		return images16[i];
	}
	
	/**
	 * Back does not call super, so the default finish of this activity does not run; instead
	 * MainActivity is started on top and this screen remains on the back stack.
	 */
	@Override
    public void onBackPressed() {
           Intent myIntent = new Intent(
  				NowShowing.this,
  				MainActivity.class);
  		startActivity(myIntent);
          return;
      
     
    }
	
	/**
	 * Inflates the options menu from my_menu_main; returning true makes the framework display it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { // Inflate the menu; this
													// adds items to the action
													// bar if it is present.
		getMenuInflater().inflate(R.menu.my_menu_main, menu);
		return true;
	}

	/**
	 * Dispatches on the resource id of the chosen menu entry; About, Quit, MyApps and Share repeat
	 * what the matching quick-action items do, and each handled case returns true to mark the
	 * selection consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { // Handle item
															// selection
		switch (item.getItemId()) {

		case R.id.About:
			Intent myIntent = new Intent(NowShowing.this,
					MoreActivity.class);
			startActivity(myIntent);
			return true;

		case R.id.Quit:
			AppBrain.getAds().showInterstitial(this);
			finish();
			return true;

		case R.id.MyApps:
			Intent myIntent2 = new Intent(NowShowing.this,
					LeadBoltAppWall.class);
			startActivity(myIntent2);
			return true;

		case R.id.Share:

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT,
					"Cinema Showtime, Android App to check Kuala Lumpur Cinema Movie showtimes,available on Android Market. Download now. http://play.google.com/store/apps/details?id=com.lorverio.cinema.showtimekl");
			// The chooser title here differs from the quick-action share path, but the shared text
			// is identical.
			startActivity(Intent.createChooser(intent,
					"Share this app with friends via"));
			return true;

		default:
			// Any other id goes to the Activity default, which lets the framework handle it and
			// report whether it did.
			return super.onOptionsItemSelected(item);
		}
	}

}
