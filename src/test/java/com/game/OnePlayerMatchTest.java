/*
 * Plays one-player matches through the menu and checks the instructions, countdown, cannon firing,
 * ball hits, waves, ship damage, money bag, paid powers, pause, win and loss, and what is saved.
 * Most steps mix touches in screen pixels with direct changes to world objects, then run frames
 * and check the controller, renderer, preferences and platform mock.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.calrinia.MenuScreen;
import com.menu.Assets;
import com.tordavex.Barco1;
import com.tordavex.Canion;
import com.tordavex.Pirata;
import com.util.Constants;
import com.util.GamePreferences;

public class OnePlayerMatchTest extends MatchTestBase {

	private HeadlessPreferences saved() {
		// A fresh instance reads the file in the test directory, so the checks see what was
		// flushed rather than the copy in memory.
		return new HeadlessPreferences(Constants.PREFERENCES, ".prefs-pirata-test/");
	}

	/** Puts a cannon's ball, standing still, on a world point. */
	private void ballAt(Canion c, float x, float y) {
		c.bola.setVisible(true);
		c.bola.velocity.set(0, 0);
		// Position is the ball's lower-left corner, so its origin is subtracted to centre it on
		// the point; zero velocity keeps it there for the frame.
		c.bola.position.set(x - c.bola.origin.x, y - c.bola.origin.y);
	}

	/** Brings a pirate with one life point before the cannons and puts a ball on it for a frame. */
	private void shootDown(Canion c, Pirata p) {
		p.position.set(-0.5f, -0.5f);
		// One life point makes a single ball hit a kill.
		p.life = 1;
		ballAt(c, p.position.x + p.origin.x, p.position.y + p.origin.y);
		frames(1);
	}

	@Test
	public void instructionsPageThenCountdownStartsMusicAndHidesBanner() {
		startMatch(1, 0, 0, 0);
		assertTrue(ctrl.world.instrucciones.show);
		assertTrue(render.instrBtn.isVisible());
		// At level 0 the instructions show; the first tap on this button turns the page and the
		// second finishes them.
		tap(button(render.instrBtn, 0));
		assertFalse(ctrl.world.instrucciones.isFinish());
		tap(button(render.instrBtn, 0));
		assertFalse(render.instrBtn.isVisible());
		frames(1);
		assertFalse(ctrl.world.instrucciones.show);
		assertEquals(5, ctrl.timeLeftStart, 0.1f);
		// seconds runs (int)(s / 0.05) + 1 frames of 0.05 s, so at least 5.2 s pass and the 5 s
		// countdown ends.
		seconds(5.2f);
		assertTrue(ctrl.isStarted);
		verify(platform).showAd(false);
	}

	@Test
	public void aboveLevelZeroTheCountdownStartsAtOnce() {
		startMatch(1, 1, 0, 0);
		assertFalse(ctrl.world.instrucciones.show);
		assertFalse(render.instrBtn.isVisible());
		// Above level 0 there is no instructions page and only one frame has passed, so the
		// countdown is still near 5.
		assertTrue(ctrl.timeLeftStart > 4.9f);
	}

	@Test
	public void dragUpFromALowerCannonFiresAndReloads() {
		startMatch(1, 1, 0, 0);
		seconds(5.2f);
		Canion c = ctrl.world.canionList.get(0);
		float[] s = centre(c);
		// Screen Y grows downward, so adding 100 drags down and subtracting 100 drags up.
		drag(s[0], s[1], s[0], s[1] + 100);
		assertTrue("a lower cannon does not fire downward", c.isReady());
		drag(s[0], s[1], s[0], s[1] - 100);
		assertFalse(c.isReady());
		assertEquals(90, c.bola.angle, 0.1f);
		seconds(2.6f);
		assertTrue(c.isReady());
	}

	@Test
	public void ballOutcomesOnPirateSeaAndGull() {
		startMatch(1, 1, 0, 0);
		seconds(5.2f);
		// a killing hit adds the pirate's value to the loot
		Pirata p = ctrl.world.pirata.get(0);
		Canion c = ctrl.world.canionList.get(1);
		shootDown(c, p);
		assertTrue(p.isDead());
		assertEquals(p.valor, ctrl.loot);
		assertFalse(c.bola.isVisible());
		// a ball that leaves the sea makes the pirates near it wobble
		Pirata q = ctrl.world.pirata.get(1);
		q.position.set(1.2f, 0.5f);
		// An x of 2.5 puts the ball at the right edge of the sea, next to the pirate placed at
		// 1.2.
		ballAt(c, 2.5f, 1.0f);
		frames(1);
		assertEquals(Pirata.VIEW_STATE.OLA, q.viewState);
		// a ball on the gull knocks it down
		ctrl.world.gaviota.position.set(-1, 0.5f);
		ballAt(c, -1 + ctrl.world.gaviota.origin.x, 0.5f + ctrl.world.gaviota.origin.y);
		frames(1);
		assertTrue(ctrl.world.gaviota.isHited());
	}

	@Test
	public void wavesComeDownAndPiratesAttackTheShip() {
		startMatch(1, 1, 0, 0);
		float life = ctrl.world.barco1.life;
		float wave = ctrl.world.firstOleada.posY;
		// Forty seconds with no input let the waves move down and the pirates reach the ship.
		seconds(40);
		assertTrue(ctrl.world.firstOleada.posY < wave);
		assertTrue(ctrl.world.barco1.life < life);
	}

	@Test
	public void shipPartsChangeAsLifeDrops() {
		startMatch(1, 0, 0, 0);
		Barco1 barco = ctrl.world.barco1;
		Object vela1 = field(barco, "vela1"), timon = field(barco, "timon");
		barco.setDamage(15);
		assertEquals(Assets.instance.levelDecoration.vela1.get(1), field(vela1, "reg"));
		assertEquals(Assets.instance.levelDecoration.timon.get(0), field(timon, "reg"));
		barco.setDamage(40);
		assertEquals(Assets.instance.levelDecoration.vela1.get(3), field(vela1, "reg"));
		assertEquals(Assets.instance.levelDecoration.timon.get(1), field(timon, "reg"));
		barco.setDamage(30);
		assertEquals(Assets.instance.levelDecoration.timon.get(2), field(timon, "reg"));
	}

	@Test
	public void moneyBagAppearsAfterFiftySecondsAndATapAdds500() {
		startMatch(1, 1, 0, 0);
		seconds(5.2f);
		Canion c = ctrl.world.canionList.get(1);
		shootDown(c, ctrl.world.pirata.get(0));
		assertFalse("not before 50 s", ctrl.world.bolsaMoney.isAppear());
		// Advancing the bag by 50 s directly avoids playing 50 s of frames; the bag then appears
		// on the next kill.
		ctrl.world.bolsaMoney.update(50);
		shootDown(c, ctrl.world.pirata.get(1));
		assertTrue(ctrl.world.bolsaMoney.isAppear());
		float[] s = centre(ctrl.world.bolsaMoney);
		touch(s[0], s[1]);
		assertFalse(ctrl.world.bolsaMoney.isAppear());
		// Four more seconds pass before the money is checked.
		seconds(4);
		assertEquals(500, GamePreferences.instance.money);
	}

	/** Arms the power at the icon, aims at the pirate and releases; returns the money left. */
	private int firePower(float iconY, Pirata p) {
		// An x of 30 is the power icon column; a drag that does not move then releases the armed
		// power on the pirate.
		touch(30, iconY);
		float[] s = centre(p);
		drag(s[0], s[1], s[0], s[1]);
		return GamePreferences.instance.money;
	}

	@Test
	public void powersArmAimFireAndCost() {
		startMatch(1, 1, 0, 20000);
		seconds(5.2f);
		// a second tap disarms
		touch(30, 270);
		touch(30, 270);
		// With the power disarmed, a release costs nothing and the 20000 stays.
		drag(240, 300, 240, 300);
		assertEquals(20000, GamePreferences.instance.money);
		Pirata p = ctrl.world.pirata.get(0);
		// The three powers cost 2500, 3000 and 4000: 20000 goes to 17500, then 14500, then 10500.
		assertEquals(17500, firePower(270, p));
		assertEquals(-1, p.life, 0);
		assertTrue(ctrl.loot >= p.valor);
		p = ctrl.world.pirata.get(1);
		p.position.set(-0.5f, -0.5f);
		assertEquals(14500, firePower(370, p));
		assertTrue(p.isBoom());
		p = ctrl.world.pirata.get(2);
		p.position.set(-0.5f, 0.5f);
		assertEquals(10500, firePower(470, p));
		assertTrue(p.isElectro());
	}

	@Test
	public void powersBelowTheirCostDoNothing() {
		// One below the cheapest power's cost of 2500.
		startMatch(1, 1, 0, 2499);
		seconds(5.2f);
		firePower(270, ctrl.world.pirata.get(0));
		assertEquals(2499, GamePreferences.instance.money);
		assertEquals(0, ctrl.loot);
	}

	@Test
	public void pausePlayAndHome() {
		startMatch(1, 1, 0, 0);
		seconds(5.2f);
		tap(button(render.pauseBtn, 0));
		assertTrue(ctrl.paused);
		frames(1);
		assertTrue(render.pauseLayer.isVisible());
		tap(button(render.pauseLayer, 0, 0));
		assertFalse(ctrl.paused);
		assertFalse(render.pauseLayer.isVisible());
		// Once when the match starts and once when play resumes after the pause.
		verify(platform, times(2)).showAd(false);
		tap(button(render.pauseBtn, 0));
		frames(1);
		tap(button(render.pauseLayer, 0, 1));
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void winCountsTheLootShowsNextAndSavesThePromotion() {
		// Level 1 with one earlier win and 100 money, so this win is expected to move the save to
		// level 2 with wins back at 0.
		startMatch(1, 1, 1, 100);
		seconds(5.2f);
		for (Pirata p : ctrl.world.pirata) {
			p.life = 1;
			ctrl.loot += p.setHited();
		}
		int loot = ctrl.loot;
		seconds(5.5f);
		assertTrue(ctrl.paused);
		assertFalse(render.pauseBtn.isVisible());
		// Waits one frame per 50 looted plus a second, the time the counted loot needs before the
		// win layer shows.
		seconds(loot / 50 * delta + 1);
		assertTrue(render.winLayer.isVisible());
		verify(platform).showInters();
		tap(button(render.winLayer, 0));
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertEquals(2, saved().getInteger("lvl"));
		assertEquals(0, saved().getInteger("vic"));
		assertEquals(100 + loot, saved().getInteger("mo"));
	}

	@Test
	public void winWithNoLootStillShowsNext() {
		startMatch(1, 1, 0, 100);
		seconds(5.2f);
		// every pirate dies attacking, so nothing is looted
		for (Pirata p : ctrl.world.pirata)
			p.setAttack();
		// Eleven seconds let every attacking pirate finish, so the match ends with no loot.
		seconds(11);
		assertEquals(0, ctrl.loot);
		frames(2);
		assertTrue(render.winLayer.isVisible());
	}

	@Test
	public void loseShowsGameOverAndRetryGoesToTheMenu() {
		startMatch(1, 1, 0, 0);
		seconds(5.2f);
		ctrl.world.barco1.setDamage(1000);
		frames(1);
		// the system pauses and resumes the app during the finish countdown
		game.pause();
		game.resume();
		seconds(5.5f);
		assertTrue(render.GameOverLayer.isVisible());
		assertFalse(render.winLayer.isVisible());
		verify(platform).showInters();
		frames(1);
		tap(button(render.GameOverLayer, 0));
		assertTrue(game.getScreen() instanceof MenuScreen);
		// A loss keeps level 1 and leaves wins at 0.
		assertEquals(1, saved().getInteger("lvl"));
		assertEquals(0, saved().getInteger("vic"));
	}

	@Test
	public void saveKeepsEveryValueAndPromotesOnlyWithEnoughWins() {
		startToMenu("en");
		GamePreferences prefs = GamePreferences.instance;
		prefs.level = 2;
		prefs.victorias = 2;
		prefs.money = 750;
		prefs.sound = false;
		prefs.votarPressed = true;
		prefs.save();
		assertEquals(2, saved().getInteger("lvl"));
		assertEquals(2, saved().getInteger("vic"));
		assertEquals(750, saved().getInteger("mo"));
		assertFalse(saved().getBoolean("sound"));
		assertTrue(saved().getBoolean("vot"));
		prefs.victorias = 3;
		prefs.save();
		// Three wins at level 2 move the save to level 3 and reset wins to 0, while two wins left
		// the level alone.
		assertEquals(3, saved().getInteger("lvl"));
		assertEquals(0, saved().getInteger("vic"));
		prefs.level = 0;
		// load reads the saved values back, overwriting the 0 set in memory.
		prefs.load();
		assertNotEquals(0, prefs.level);
	}
}
