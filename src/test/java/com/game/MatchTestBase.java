package com.game;

import static org.mockito.Mockito.clearInvocations;

import com.GdxTestBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.menu.WorldControllerMenu;
import com.util.AbstractGameObject;
import com.util.Constants;

/** Opens a match from the menu as the player does, with the saved level, wins and money given. */
public abstract class MatchTestBase extends GdxTestBase {

	protected WorldControllerGame ctrl;
	protected WorldRendererGame render;

	protected void startMatch(int jugadores, int level, int victorias, int money) {
		Preferences prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
		// Written and flushed before startup so that loading the preferences reads them.
		prefs.putInteger("lvl", level);
		prefs.putInteger("vic", victorias);
		prefs.putInteger("mo", money);
		prefs.flush();
		startToMenu("en");
		WorldControllerMenu menu = field(game.getScreen(), "worldController");
		// The same call the 1-player and 2-player buttons make.
		menu.jugar(jugadores);
		ctrl = field(game.getScreen(), "worldController");
		render = field(game.getScreen(), "worldRender");
		// Forgets the menu's platform calls so verifications count only the match.
		clearInvocations(platform);
		frames(1);
	}

	protected void seconds(float s) {
		delta = 0.05f;
		// Uses 0.05 s frames. The extra frame keeps truncation from leaving the run short of s.
		frames((int) (s / delta) + 1);
	}

	/** Screen point of a world point: the world camera is 5 units over 480 pixels, centred. */
	protected float[] screen(float x, float y) {
		// 96 pixels per unit (480/5), with x shifted by half the width and y flipped about the
		// 400-pixel middle. World (0,0) maps to (240,400).
		return new float[] { (x + 2.5f) * 96, 400 - y * 96 };
	}

	protected float[] centre(AbstractGameObject obj) {
		return screen(obj.position.x + obj.origin.x, obj.position.y + obj.origin.y);
	}

	protected Actor button(Group layer, int... path) {
		Actor a = layer;
		for (int i : path)
			a = ((Group) a).getChildren().get(i);
		return a;
	}
}
