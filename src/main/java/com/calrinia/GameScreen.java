/*
 * Runs one match. show loads preferences and builds a fresh world controller and renderer, render
 * advances the controller unless it is paused and then draws, and hide stores the result and frees
 * both. When the controller reports finished, render counts down timeLeftFinish, then pauses the
 * match and shows the game-over, pause and win layers the outcome calls for. pause, resume and
 * hide work with the platform interstitial and the shared Assets and GamePreferences singletons.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.game.WorldControllerGame;
import com.game.WorldRendererGame;
import com.menu.Assets;
import com.util.AudioManager;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class GameScreen
implements Screen {

	private WorldControllerGame worldController;
	private WorldRendererGame worldRender;
	private PlataformInterface plataformInterf;
	private int jugadores;
	Game game;

	public GameScreen(Game game,PlataformInterface plataformInterf,int jugadores)
	{
		this.plataformInterf=plataformInterf;
		this.game=game;
		this.jugadores=jugadores;
	}

	@Override
	public void render(float deltaTime) {
		// Do not update game world when paused.
		if (!worldController.paused) {
			// Update game world by the time that has passed
			// since last rendered frame.
			worldController.update(deltaTime);		
		}
		// After a finish, paused and finished are both true, so the pause layer stays hidden and
		// only the end-of-match layers show.
		if(worldController.paused && !worldController.finished){
			worldRender.pauseBtn.setVisible(false);
			worldRender.pauseLayer.setVisible(true);
		}
		// Setting paused below makes this branch false on every later frame, so its layers and ad
		// fire once. Example: timeLeftFinish 1.0 with frames of about 0.0167 s expires after
		// roughly 60 frames and is then pinned to -1.
		if(worldController.finished && !worldController.paused){	
			worldController.timeLeftFinish -= deltaTime;
			if (worldController.timeLeftFinish < 0) {
				worldController.timeLeftFinish=-1;
				worldController.paused = true;
				// A first ship with no positive life means a loss, which shows the game-over layer
				// and requests an interstitial.
				if(!(worldController.world.barco1.life>0)){										
					worldRender.GameOverLayer.setVisible(true);
					worldController.plataformInterf.showInters();
				}
				worldRender.pauseBtn.setVisible(false);
				if(worldController.jugadores==2){
					Gdx.app.debug(null, "ha ganado jugador: ");
					worldRender.winLayer.setVisible(true);
				}
			}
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
		worldController = new WorldControllerGame(game,plataformInterf,jugadores);
		worldRender = new WorldRendererGame(worldController);
		Gdx.input.setCatchBackKey(true);    
		Gdx.app.debug(null, "javaHeap: "+Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: "+Gdx.app.getNativeHeap());
	}


	@Override
	public void hide() {
		AudioManager.instance.stopMusic(Assets.instance.music.song01);
		// Victories and loot are added only for a finished single-player match that the first ship
		// survived. Preferences are saved after any finished match, won or lost.
		if(worldController.finished){
			if(worldController.jugadores==1 && worldController.world.barco1.life>0){
				GamePreferences.instance.victorias++;
				GamePreferences.instance.money+=worldController.loot;			
			}	
			GamePreferences.instance.save();
		}


		// Disposal happens here on hide. show builds a new controller and renderer, so the screen
		// can be shown again.
		dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		// During the finish countdown the game is not paused, so it still ends after a resume.
		if(!worldController.finished)
			worldController.paused=true;
		AudioManager.instance.pauseMusic(Assets.instance.music.song01);
	}

	@Override
	public void resume() {	
		// When the ads flag is set, it is cleared and play resumes. Any other resume leaves the
		// match paused as pause left it.
		if(GamePreferences.instance.ads){
			GamePreferences.instance.ads=false;
			worldController.paused=false;
		}
		// A null asset manager triggers a reload, and the loop that follows spins on this thread
		// until isFinished reports true.
		if(Assets.instance.assetManager==null){
			Assets.instance.init();
			while(!Assets.instance.isFinished());
		}
	}

	@Override
	public void dispose() {
		worldRender.dispose();
		// Shared assets are released only when the controller sets disposeAssets, since the menu
		// and game screens use the same Assets singleton.
		if(worldController.disposeAssets)
			Assets.instance.dispose();
	}
}
