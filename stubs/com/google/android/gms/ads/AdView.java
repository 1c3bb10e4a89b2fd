package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view (ad services are not rebuilt): an empty View that
 * loads and shows no ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing in this stub, unlike the real banner view.
	 */
	public void loadAd() {
	}
}
