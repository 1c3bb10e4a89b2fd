package com.seltatec;

import com.badlogic.gdx.Gdx;
import com.util.PlataformInterface;

/**
 * Stand-in for the phone's store, sharing and ads on the desktop: each call is logged with its
 * name and argument; nothing is shown or sent, so showInters, sendTweet and sendFacebook answer
 * false.
 */
public class DesktopInterface implements PlataformInterface {

	public static final String TAG = DesktopInterface.class.getName();

	@Override
	public boolean sendFacebook(String mensaje) {
		Gdx.app.log(TAG, "sendFacebook: " + mensaje);
		return false;
	}

	@Override
	public boolean sendTweet(String mensaje) {
		Gdx.app.log(TAG, "sendTweet: " + mensaje);
		return false;
	}

	@Override
	public void followFacebook() {
		Gdx.app.log(TAG, "followFacebook");
	}

	@Override
	public void followTweet() {
		Gdx.app.log(TAG, "followTweet");
	}

	@Override
	public void vote() {
		Gdx.app.log(TAG, "vote");
	}

	@Override
	public void share() {
		Gdx.app.log(TAG, "share");
	}

	@Override
	public void moreGames() {
		Gdx.app.log(TAG, "moreGames");
	}

	@Override
	public boolean showInters() {
		Gdx.app.log(TAG, "showInters");
		return false;
	}

	@Override
	public void showAd(boolean show) {
		Gdx.app.log(TAG, "showAd: " + show);
	}
}
