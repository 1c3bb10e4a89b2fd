/*
 * Implements the game's platform calls on Android: showing and hiding the banner, showing the
 * interstitial, and share, rating and store links launched as intents. Ad calls arrive from the
 * game thread and are passed as messages to a Handler. The Handler changes the ad views on the
 * thread whose Looper it bound to when the object was built. Store and social actions try an
 * app-specific intent first and fall back to a web page when startActivity throws.
 */
package com.seltatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.util.PlataformInterface;

import util.IabHelper;

public class AndroidInterface implements PlataformInterface {
	public static final String TAG = AndroidInterface.class.getName();
	private Context ctx;
	private Activity app;
	protected AdView adV;
	protected IabHelper billingHelper;
	protected InterstitialAd fadV;
	/**
	 * These are the message codes the handler understands; any other code is ignored.
	 */
	private final int SHOW_ADS = 0;
	private final int HIDE_ADS = 1;
	private final int SHOW_INTERSTITIAL = 2;
	private boolean interstitialIsShow;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * that thread must have a Looper; the ad views are changed on that thread.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {      
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS:	
				adV.setVisibility(View.VISIBLE);								
				break; 
			case HIDE_ADS:		
				adV.setVisibility(View.GONE);
				break;
			case SHOW_INTERSTITIAL:
				// If the interstitial has not loaded yet, nothing is shown and the flag records
				// the miss for the next showInters caller.
				if(fadV.isLoaded()){	// intenta mostrarse
					interstitialIsShow=true;
					fadV.show();	
					Gdx.app.debug(TAG, "INTERSTITIAL show");
				}else {
					interstitialIsShow=false;
					Gdx.app.debug(TAG, "INTERSTITIAL loading");
				}
				break;
			default: 
				break;
			}

		};
	};

	public AndroidInterface(Activity act, AdView adV, InterstitialAd fadV,IabHelper billingHelper){
		this.adV=adV;
		this.fadV=fadV;
		this.app=act;
		this.ctx=act.getApplicationContext();
		this.billingHelper=billingHelper;
		interstitialIsShow=false;
	}

	@Override
	public void share() {	
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		// NEW_TASK is needed because activities are started from the application context, not the
		// Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setType("text/plain");
		i.putExtra(
				Intent.EXTRA_TEXT,
				"I liked Zombie Bang game. Download: https://play.google.com/store/apps/details?id=com.zombieBang");
		ctx.startActivity(i);
	}

	@Override
	public void moreGames() {
		// The market scheme needs a store app to handle it; if starting it throws, the same page
		// is opened over https instead.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri
					.parse("market://search?q=pub:ExampleGames"));
			ctx.startActivity(i);
		} catch (Exception anfe) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=ExampleGames"));
			ctx.startActivity(i);
		}
	}

	@Override
	public void vote() {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri
					.parse("market://details?id=com.zombieBang")); 
			ctx.startActivity(i);
		} catch (Exception anfe) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=com.zombieBang"));
			ctx.startActivity(i);
		}
	}

	@Override
	public boolean sendTweet(String texto) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Targets one app's composer activity by package and class name; if that app is
			// missing, startActivity throws and false is returned.
			i.setClassName("com.twitter.android",
					"com.twitter.android.PostActivity");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setType("text/plain");

			i.putExtra(
					Intent.EXTRA_TEXT,
					texto+"http://play.google.com/store/apps/details?id=com.zombieBang");
			ctx.startActivity(i);
			return true;

		} catch (Exception anfe) {

			return false;
		}
	}

	@Override
	public void followTweet() {
	}

	@Override
	public boolean sendFacebook(String texto) {
		try {
			Intent facebookIntent = new Intent();
			facebookIntent
			.setClassName("com.facebook.katana",
					"com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
			facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			facebookIntent.setAction(android.content.Intent.ACTION_SEND);
			facebookIntent.setType("text/plain");
			facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, texto +
					"http://play.google.com/store/apps/details?id=com.zombieBang");
			ctx.startActivity(facebookIntent);
			return true;
		} catch (Exception e) {
			// sharing on your wall
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id=com.zombieBang";
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(facebookIntent);
			// Returns false even though the web sharer was opened, so callers learn only that the
			// app share failed.
			return false;
		}

	}

	@Override
	public void followFacebook() {
	}

	@Override
	public void showAd(boolean sh) {
		if (sh)
			handler.sendEmptyMessage(SHOW_ADS);
		else
			handler.sendEmptyMessage(HIDE_ADS);

	}

	@Override
	public boolean showInters() {
		// The message is handled later, so the returned flag reflects the previous interstitial
		// attempt, not this one; on the first call it is false.
		handler.sendEmptyMessage(SHOW_INTERSTITIAL);
		return interstitialIsShow;
	}

}
