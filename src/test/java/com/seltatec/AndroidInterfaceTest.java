/*
 * Checks AndroidInterface on Robolectric: share, vote, more games, tweet and Facebook calls are
 * matched against apps installed one by one in a fake package manager, and the banner and
 * interstitial calls are posted to the main looper. Each test reads the intents started through
 * the shadow application and the state of the ad objects.
 */
package com.seltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class AndroidInterfaceTest {

	private Application app;
	private AdView adView;
	private int shown;
	private boolean loaded;
	private AndroidInterface android;

	@Before
	public void setUp() {
		// A mocked libGDX application so any code that reaches Gdx.app finds one.
		Gdx.app = mock(com.badlogic.gdx.Application.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = activity.getApplication();
		// nothing resolves unless a test installs it
		shadowOf(app).checkActivities(true);
		adView = new AdView(activity);
		// isLoaded follows the test's flag and show only counts calls, so interstitial behaviour
		// is checked without a real ad.
		InterstitialAd interstitial = new InterstitialAd(activity) {
			@Override
			public boolean isLoaded() {
				return loaded;
			}

			@Override
			public void show() {
				shown++;
			}
		};
		android = new AndroidInterface(activity, adView, interstitial, new IabHelper(activity));
	}

	private Intent started() {
		// Pops the next started intent, or null if there is none; each call consumes one.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Registers an app activity that takes the action, with the data scheme or type given. */
	private void installFor(String pkg, String cls, String action, String scheme, String type) throws Exception {
		ComponentName component = new ComponentName(pkg, cls);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		// Implicit intents only match filters that list the default category.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null)
			filter.addDataScheme(scheme);
		if (type != null)
			filter.addDataType(type);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	private void installBrowser() throws Exception {
		// A browser that handles https links, the fallback for store and Facebook pages.
		installFor("org.browser", "org.browser.Main", Intent.ACTION_VIEW, "https", null);
	}

	@Test
	public void shareStartsATextShare() throws Exception {
		installFor("org.mail", "org.mail.Main", Intent.ACTION_SEND, null, "text/plain");
		android.share();
		Intent i = started();
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("text/plain", i.getType());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
	}

	@Test
	public void voteAndMoreGamesOpenTheStoreOrElseTheWebPage() throws Exception {
		installBrowser();
		android.vote();
		// With only a browser, vote and more games fall back to https pages; once an app takes
		// market links, they use market URIs.
		assertEquals("https", started().getData().getScheme());
		android.moreGames();
		assertEquals("https", started().getData().getScheme());
		installFor("com.android.vending", "com.android.vending.Main", Intent.ACTION_VIEW, "market", null);
		android.vote();
		assertEquals("market://details?id=com.zombieBang", started().getDataString());
		android.moreGames();
		assertEquals("market", started().getData().getScheme());
	}

	@Test
	public void sendTweetAnswersWhetherTwitterTookIt() throws Exception {
		// With no Twitter app the call answers false and starts nothing.
		assertFalse(android.sendTweet("hola "));
		assertEquals(null, started());
		installFor("com.twitter.android", "com.twitter.android.PostActivity", Intent.ACTION_VIEW, null, "text/plain");
		assertTrue(android.sendTweet("hola "));
		Intent i = started();
		assertEquals("com.twitter.android", i.getComponent().getPackageName());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith("hola "));
	}

	@Test
	public void sendFacebookUsesTheAppOrElseTheWebSharer() throws Exception {
		installBrowser();
		// Without the Facebook app the web sharer opens in the browser and the call answers false.
		assertFalse(android.sendFacebook("hola "));
		assertTrue(started().getDataString().startsWith("https://www.facebook.com/sharer"));
		installFor("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler",
				Intent.ACTION_SEND, null, "text/plain");
		assertTrue(android.sendFacebook("hola "));
		assertEquals("com.facebook.katana", started().getComponent().getPackageName());
	}

	@Test
	public void showAdShowsOrHidesTheBannerOnTheMainLooper() {
		android.showAd(false);
		// showAd posts its work to the main looper, so the looper is run before the visibility is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, adView.getVisibility());
		android.showAd(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void showIntersShowsALoadedAdAndAnswersThePreviousRequest() {
		assertFalse(android.showInters());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shown);
		loaded = true;
		// The return value follows the previous request: this call still answers false, yet the
		// loaded ad is shown once, and the next call answers true.
		assertFalse(android.showInters());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shown);
		assertTrue(android.showInters());
	}
}
