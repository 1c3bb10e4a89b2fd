/*
 * Drives the menu through the headless game: reaching it shows the banner and loads buttons in the
 * chosen language, the buttons slide to the centre, and taps on the buttons and icons open
 * matches, vote, share, open more games and switch the sound, which is written out when the game
 * is disposed.
 */
package com.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.GdxTestBase;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.calrinia.GameScreen;
import com.calrinia.MenuScreen;
import com.util.AbstractGameObject;
import com.util.Constants;
import com.util.GamePreferences;

public class MenuTest extends GdxTestBase {

	private WorldControllerMenu menu() {
		return field(game.getScreen(), "worldController");
	}

	/** Taps the centre of a menu object; the world camera is 5 units wide over 480 pixels. */
	private void tapObject(AbstractGameObject obj) {
		float x = obj.position.x + obj.bounds.width / 2, y = obj.position.y + obj.bounds.height / 2;
		// The world camera is centred and 96 pixels per unit, so x + 2.5 shifts its left edge to 0
		// and Y flips around 400; a centre at (0, 0) lands on pixel (240, 400).
		touch((x + 2.5f) * 96, 400 - y * 96);
	}

	@Test
	public void startReachesMenuWithBannerShown() {
		startToMenu("en");
		assertTrue(game.getScreen() instanceof MenuScreen);
		verify(platform).showAd(true);
		// Button regions carry the language in their name, so this shows the English set was
		// loaded.
		assertEquals("1player-en", Assets.instance.levelDecoration.singlePlayer.name);
	}

	@Test
	public void spanishUsesSpanishButtons() {
		startToMenu("es");
		assertEquals("1player-es", Assets.instance.levelDecoration.singlePlayer.name);
		assertEquals("2player-es", Assets.instance.levelDecoration.multiPlayer.name);
	}

	@Test
	public void buttonsSlideToTheCentre() {
		startToMenu("en");
		// Twenty frames of 0.1 s give the buttons two seconds to finish sliding.
		delta = 0.1f;
		frames(20);
		assertEquals(0, menu().boton1Player.position.x + menu().boton1Player.origin.x, 0.001f);
		assertEquals(0, menu().boton2Player.position.x + menu().boton2Player.origin.x, 0.001f);
	}

	@Test
	public void onePlayerOpensTheMatch() {
		startToMenu("en");
		WorldControllerMenu menu = menu();
		tapObject(menu.boton1Player);
		assertFalse(menu.disposeAssets);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(1, (int) field(game.getScreen(), "jugadores"));
	}

	@Test
	public void twoPlayersOpensTheTwoPlayerMatch() {
		startToMenu("en");
		tapObject(menu().boton2Player);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(2, (int) field(game.getScreen(), "jugadores"));
	}

	@Test
	public void rateVotesAndThanksUntilTheNextTouch() {
		startToMenu("en");
		WorldControllerMenu menu = menu();
		tapObject(menu.botonRate);
		verify(platform).vote();
		assertTrue(GamePreferences.instance.votarPressed);
		assertTrue(menu.happyDay.show);
		// Any touch while the thanks banner shows only hides it and leaves the menu open.
		touch(240, 300);
		assertFalse(menu.happyDay.show);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void shareAndMoreGamesReachThePlatform() {
		startToMenu("en");
		// A Y of 720 falls in the icon row from 680 to 760; x 240, 100 and 380 sit in the share,
		// more games and sound icons.
		touch(240, 720);
		verify(platform).share();
		touch(100, 720);
		verify(platform).moreGames();
	}

	@Test
	public void soundFlipsAndIsSavedOnLeaving() {
		startToMenu("en");
		assertTrue(GamePreferences.instance.sound);
		touch(380, 720);
		assertFalse(GamePreferences.instance.sound);
		game.dispose();
		// Read from disk with true as default, so false proves the value was written when the game
		// was disposed.
		assertFalse(new HeadlessPreferences(Constants.PREFERENCES, ".prefs-pirata-test/").getBoolean("sound", true));
	}
}
