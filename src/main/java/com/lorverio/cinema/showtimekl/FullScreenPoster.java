/*
 * Full-screen activity with no title bar that hands a fixed poster URL to a LoaderImageView, which
 * downloads the image and shows it.
 */
package com.lorverio.cinema.showtimekl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows poster 1 full screen. FullScreenPoster2 to FullScreenPoster16 show the other posters:
 * each names only its URL, the same one that NowShowing gives that poster.
 */
public class FullScreenPoster extends Activity {
	private final String imageUrl;

	/**
	 * Android creates activities through a public no-argument constructor, so each subclass also
	 * has one that passes its URL up.
	 */
	public FullScreenPoster() {
		this("https://posters.example/movie_one.jpg");
	}

	protected FullScreenPoster(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.big_view);

		LoaderImageView poster = (LoaderImageView) findViewById(R.id.LoaderImageView01);
		poster.setImageDrawable(imageUrl);
	}
}
