/*
 * Plays two-player matches: one run goes from the instructions through firing both ways and
 * sinking the upper ship back to the menu and into a new match, the other checks that a ball only
 * damages the ship on the far side of the split.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.calrinia.GameScreen;
import com.calrinia.MenuScreen;
import com.menu.WorldControllerMenu;
import com.tordavex.Canion;

public class TwoPlayerMatchTest extends MatchTestBase {

	@Test
	public void matchFromInstructionsToSinkingAndBackToTheMenu() {
		startMatch(2, 0, 0, 0);
		assertTrue(render.instrBtn.isVisible());
		tap(button(render.instrBtn, 0));
		tap(button(render.instrBtn, 0));
		seconds(5.3f);
		assertTrue(ctrl.isStarted);
		// the lower cannons fire upward, the upper ones downward
		ctrl.world.gaviota.position.x = -9;
		// Index 4 is a lower cannon and index 1 an upper one in the two-player layout.
		Canion lower = ctrl.world.canionList.get(4), upper = ctrl.world.canionList.get(1);
		float[] s = centre(lower);
		drag(s[0], s[1], s[0], s[1] - 100);
		assertFalse(lower.isReady());
		s = centre(upper);
		drag(s[0], s[1], s[0], s[1] + 100);
		assertFalse(upper.isReady());
		float life = ctrl.world.barco2.life;
		seconds(1);
		assertTrue(ctrl.world.barco2.life < life);
		// Zero life on the upper ship ends the match after the finish countdown, with the win
		// layer shown.
		ctrl.world.barco2.life = 0;
		seconds(5.5f);
		assertTrue(ctrl.paused);
		assertTrue(render.winLayer.isVisible());
		frames(1);
		tap(button(render.winLayer, 0));
		assertTrue(game.getScreen() instanceof MenuScreen);
		WorldControllerMenu menu = field(game.getScreen(), "worldController");
		// Starting a second match from the same menu must open a new game screen.
		menu.jugar(2);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void cannonsAboveTheSplitHitTheLowerShipOnly() {
		startMatch(2, 1, 0, 0);
		seconds(5.2f);
		float life = ctrl.world.barco1.life;
		// A point inside the lower ship, used as the target for a ball from each side.
		float x = ctrl.world.barco1.position.x + 2.75f, y = ctrl.world.barco1.position.y + 1;
		Canion lower = ctrl.world.canionList.get(3);
		lower.bola.setVisible(true);
		lower.bola.position.set(x, y);
		frames(1);
		assertEquals(life, ctrl.world.barco1.life, 0);
		Canion upper = ctrl.world.canionList.get(0);
		upper.bola.setVisible(true);
		upper.bola.position.set(x, y);
		frames(1);
		assertTrue(ctrl.world.barco1.life < life);
	}
}
