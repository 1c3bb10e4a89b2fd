package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's interstitial (ad services are not rebuilt): there is no ad
 * network here, so it is never loaded and show() shows nothing.
 */
public class InterstitialAd {

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
