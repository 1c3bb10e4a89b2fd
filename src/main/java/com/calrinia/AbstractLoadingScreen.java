/*
 * A base class for loading screens. Its constructor builds a sprite batch, a y-down GUI camera, a
 * title texture and a 64px FreeType font. On each frame it clears the screen to white and draws
 * the title. Subclasses call super.render and then draw their own text in the same batch, using
 * waitTimeLeft as a countdown that show resets from waitTime. hide frees every resource the
 * constructor made, so an instance cannot be shown again after it has been hidden; resume and
 * dispose are left to subclasses.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.util.Constants;

public abstract class AbstractLoadingScreen implements Screen {
	Game game;
	protected SpriteBatch batch;
	protected OrthographicCamera camaraGUI;
	protected Texture titulo;
	protected BitmapFont fontNormal;

	protected final float waitTime = 0;
	protected float waitTimeLeft;


	public AbstractLoadingScreen(Game game) {
		this.game=game;
		batch = new SpriteBatch();
		//GUI
				
		camaraGUI = new OrthographicCamera(5.0f,5.0f);
		camaraGUI.position.set(0,0,0);
		// setToOrtho(true) makes y grow downward, so the title is drawn with flipY and the font is
		// scaled by -1 on y to appear upright.
		camaraGUI.setToOrtho(true); //hay que invertir Y
		camaraGUI.update();
		titulo=new Texture("images/titulo.png");
		titulo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("images/default.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size=64;
		fontNormal=generator.generateFont(parameter);
		fontNormal.getData().setScale(1f, -1f);
		// The generator is only needed to build the font, so it is released at once; the font and
		// its texture live until hide.
		generator.dispose(); 
		fontNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void render(float deltaTime) {
		// clear screen
				Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				//render GUI
				batch.setProjectionMatrix(camaraGUI.combined);
				batch.begin();
				// Draws the whole texture as a 512x160 region at x = half the viewport width minus
				// 260 and y = 200, with flipY true to undo the y-down camera.
				batch.draw(titulo, camaraGUI.viewportWidth/2-260, 200, 0,0, 512, 160,1, 1, 0.0f, 0,0,titulo.getWidth(), titulo.getHeight(), false,true);
				batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the GUI width fixed and derives the height from the window's height/width ratio,
		// then centres the camera so the visible area starts at (0,0).
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_WIDTH/width*height;
		camaraGUI.viewportWidth = Constants.VIEWPORT_GUI_WIDTH;
		camaraGUI.position.set(camaraGUI.viewportWidth/2, camaraGUI.viewportHeight/2, 0);
		camaraGUI.update();

	}

	@Override
	public void show() {
		waitTimeLeft = waitTime;
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);

	}

	@Override
	public void hide() {
		// The constructor creates these only once, so after hide this instance cannot draw again.
		titulo.dispose();
		batch.dispose();          
		fontNormal.dispose();	
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false); 
	}

	@Override
	public void pause() {

	}

	@Override
	public abstract void resume();

	@Override
	public abstract void dispose();

}
