/*
 * Base for the libGDX tests: the first test starts a headless application, then swaps in mocked
 * GL, graphics and input so SpriteBatch and shaders can be built without a display. Before each
 * test the frame time, random seed, saved preferences and platform mock are reset. The helpers
 * start the game up to its menu, run frames and send touches and drags to whatever input processor
 * the current screen registered.
 */
package com;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calrinia.MenuScreen;
import com.seltatec.PirataGame;
import com.util.Constants;
import com.util.PlataformInterface;

/**
 * Runs the game's own classes on the headless backend: GL is a mock that hands out ids and
 * reports shaders compiled, the screen is 480x800 and the input keeps the processor it is given.
 */
public abstract class GdxTestBase {

	/**
	 * Static because the graphics mock answers getDeltaTime with this value on each call, so a
	 * test changes frame time by assigning it.
	 */
	protected static float delta = 1 / 60f;
	/**
	 * Captured from the mocked setInputProcessor, so it always holds the processor registered
	 * last.
	 */
	protected static InputProcessor processor;
	protected PlataformInterface platform;
	protected PirataGame game;

	/**
	 * Static, so the headless application and mocks are built once and kept across tests.
	 */
	private static boolean started;

	@Before
	public void setUpGdx() {
		if (!started) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = ".prefs-pirata-test/";
			config.updatesPerSecond = 1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			// stubOnly mocks keep no record of calls, which matters over thousands of rendered
			// frames.
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			when(gl.glGenTexture()).thenReturn(1);
			when(gl.glGenBuffer()).thenReturn(1);
			doAnswer(inv -> {
				int pname = inv.getArgument(1);
				((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			doAnswer(inv -> {
				int pname = inv.getArgument(1);
				((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			// Set after the headless application starts, replacing the graphics and input it
			// installed.
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
			when(graphics.getWidth()).thenReturn(480);
			when(graphics.getHeight()).thenReturn(800);
			when(graphics.getBackBufferWidth()).thenReturn(480);
			when(graphics.getBackBufferHeight()).thenReturn(800);
			when(graphics.getDeltaTime()).thenAnswer(inv -> delta);
			Gdx.graphics = graphics;
			Input input = mock(Input.class, withSettings().stubOnly());
			doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
			Gdx.input = input;
			started = true;
		}
		// Tests change the frame time, so each test starts back at 60 frames per second.
		delta = 1 / 60f;
		// the same pirates, shots and gull flights on every run
		MathUtils.random.setSeed(7);
		// Clearing and flushing the saved preferences gives every test a fresh level, wins, money
		// and sound setting.
		Gdx.app.getPreferences(Constants.PREFERENCES).clear();
		Gdx.app.getPreferences(Constants.PREFERENCES).flush();
		// A new mock per test so verify counts start from zero.
		platform = mock(PlataformInterface.class);
	}

	/** Starts the game as the launcher does and renders until the menu shows. */
	protected void startToMenu(String idioma) {
		game = new PirataGame(platform, idioma);
		game.create();
		// A wall-clock limit of 20 seconds ends the loop if the menu never appears instead of
		// rendering forever.
		long limit = System.currentTimeMillis() + 20000;
		while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < limit)
			game.render();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	protected void touch(float x, float y) {
		// Coordinates are screen pixels with Y growing downward, cut to int as the input API takes
		// them.
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		processor.touchDown((int) x1, (int) y1, 0, 0);
		// A single drag event at the end point is enough for code that reads where the drag ended.
		processor.touchDragged((int) x2, (int) y2, 0);
		processor.touchUp((int) x2, (int) y2, 0, 0);
	}

	/** Taps the centre of a stage actor, as a finger on the screen would. */
	protected void tap(Actor actor) {
		// Takes the actor's centre to stage and then to screen coordinates, the form touch
		// expects.
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(v);
		touch(v.x, v.y);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object obj, String name) {
		try {
			// getDeclaredField only finds fields declared on the object's own class, not inherited
			// ones; reflection failures become IllegalStateException.
			Field f = obj.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(obj);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
