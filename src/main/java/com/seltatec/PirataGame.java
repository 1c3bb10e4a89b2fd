package com.seltatec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import com.calrinia.LoadingMenuScreen;
import com.util.GamePreferences;
import com.util.PlataformInterface;
import com.util.Translate;

import java.nio.IntBuffer;

public class PirataGame extends Game {
	
	private static final String TAG = PirataGame.class.getName();
	PlataformInterface plataformInterf;
	String idioma;


	public PirataGame(PlataformInterface plataformInterf,String idioma)
	{
		this.plataformInterf=plataformInterf;
		this.idioma=idioma;
	}

	/**
	 * Runs once at startup, before any screen is set.
	 */
	@Override
	public void create () {
		// Set Libgdx log level to DEBUG
		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		// Log the maximum texture size supported by the device
		IntBuffer buf = BufferUtils.newIntBuffer(16);
		// Only index 0 of the 16-int buffer is read; the larger size follows the usual habit for
		// glGetIntegerv buffers.
		Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buf);
		int maxSize= buf.get(0);
		Gdx.app.debug(TAG, "CAPACIDAD: "+maxSize);

		// Translations and preferences are initialised before the loading screen, which may read
		// both.
		Translate.instance.init(idioma);
		
		// Load preferences
		GamePreferences.instance.init();

		// Start game at loading screen
		setScreen(new LoadingMenuScreen(this,plataformInterf));
	}
}
