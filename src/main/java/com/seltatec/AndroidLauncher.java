/*
 * Builds the Android activity's screen: the banner and the interstitial are created and start
 * loading, then go with the billing helper into AndroidInterface, which the game receives for ads
 * and platform calls. The game view fills a RelativeLayout and the banner is added after it,
 * centred at the top.
 */
package com.seltatec;

import java.util.Locale;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import util.IabHelper;

/**
 * Actividad de Android: crea los anuncios, la ayuda de compras y AndroidInterface, y pone la vista
 * del juego con el banner encima.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		AdView adView = new AdView(this);
		adView.setAdUnitId(Const.banner_ID);
		adView.loadAd();
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(Const.inters_ID);
		interstitial.loadAd();
		IabHelper billingHelper = new IabHelper(this);

		AndroidInterface androidInterface = new AndroidInterface(this, adView, interstitial, billingHelper);
		// Translate toma "spa" para el castellano.
		String language = Locale.getDefault().getISO3Language();
		// The language code is read once here and passed into the game at creation.
		View gameView = initializeForView(new PirataGame(androidInterface, language), config);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after the game view so the banner is drawn on top of it.
		layout.addView(adView, adParams);
		setContentView(layout);
	}
}
