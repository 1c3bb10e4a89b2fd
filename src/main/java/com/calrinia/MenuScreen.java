/*
 * Hosts the main menu. show loads preferences and builds a new menu controller and renderer,
 * render updates the controller unless it is paused and draws every frame, and hide saves
 * preferences and disposes both. The ads flag, passed as true by the loading screen, requests an
 * interstitial on show.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.menu.Assets;
import com.menu.WorldControllerMenu;
import com.menu.WorldRendererMenu;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class MenuScreen
implements Screen{
	private WorldControllerMenu worldController;
	private WorldRendererMenu worldRender;
	private boolean ads;
	private PlataformInterface plataformInterf;
	Game game;

	public MenuScreen(Game game,PlataformInterface plataformInterf,boolean ads)
	{
		this.plataformInterf=plataformInterf;
		this.game=game;
		this.ads=ads;
	}

	@Override
	public void render(float deltaTime) {
		// Do not update game world when paused.
		if (!worldController.paused) {
			// Update game world by the time that has passed
			// since last rendered frame.
			worldController.update(deltaTime);		
		}
		// clear screen
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// render
		worldRender.render();

	}

	@Override
	public void resize(int width, int height) {
		worldRender.resize(width, height);
	}

	@Override
	public void show() {
		GamePreferences.instance.load();
		worldController = new WorldControllerMenu(game,plataformInterf);
		worldRender = new WorldRendererMenu(worldController);
		Gdx.input.setCatchBackKey(true);
		Gdx.app.debug(null, "javaHeap: "+Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: "+Gdx.app.getNativeHeap());
		// No interstitial is requested when ads is false or the saved level is zero or less.
		if(ads && GamePreferences.instance.level>0){
			worldController.plataformInterf.showInters();
		}
	}
	@Override
	public void hide() {
		GamePreferences.instance.save();
		dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		worldController.paused=true;
	}

	@Override
	public void resume() {

		// Assets are reloaded and waited for only when the asset manager is null. After that the
		// menu always unpauses, unlike the game screen, which waits for the ads flag.
		if(Assets.instance.assetManager==null){
			Assets.instance.init();
			while(!Assets.instance.isFinished());
		}
		worldController.paused=false;
	}

	@Override
	public void dispose() {
		worldRender.dispose();
		// Shared assets are released only when the controller sets disposeAssets.
		if(worldController.disposeAssets)
			Assets.instance.dispose();
	}

}
