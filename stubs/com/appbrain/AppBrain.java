/*
 * Stand-in for the AppBrain ad service, which is not rebuilt here. It keeps only the calls that
 * the app makes, so that its code runs, and it shows no ad.
 */
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	private static final Ads ADS = new Ads();

	private AppBrain() {
	}

	/** Starts the ad service for this app; the stand-in has nothing to start. */
	public static void init(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	/** The interstitial ads; none is ever shown. */
	public static final class Ads {
		/**
		 * The body is empty, so nothing appears, whereas the AppBrain SDK displays an interstitial
		 * ad on this call; maybeShowInterstitial below is empty as well.
		 */
		public void showInterstitial(Context context) {
		}

		public void maybeShowInterstitial(Context context) {
		}
	}
}
