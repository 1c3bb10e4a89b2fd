package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial (ad services are not rebuilt): there is no ad
 * network here, so loadAd() loads nothing, it is never loaded and show() shows nothing.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd() {
	}

	public boolean isLoaded() {
		// Always false here, unlike the real ad once one has loaded.
		return false;
	}

	public void show() {
	}
}
