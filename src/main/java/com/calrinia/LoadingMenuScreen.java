/*
 * Shows the title and the asset-loading percentage while Assets loads. Once loading has finished
 * and the inherited countdown drops below zero, it switches to a MenuScreen with interstitials
 * enabled.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.menu.Assets;
import com.util.PlataformInterface;

public class LoadingMenuScreen extends AbstractLoadingScreen {
	PlataformInterface plataformInterf;

	public LoadingMenuScreen(Game game,PlataformInterface plataformInterf) {
		super(game);
		this.plataformInterf=plataformInterf;
	}

	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		batch.begin();
		renderGUILoading(batch);  
		batch.end();
		//Loading
		if (Assets.instance.isFinished()) 
			if (waitTimeLeft < 0) {
				game.setScreen(new MenuScreen(game,plataformInterf,true));
			} else waitTimeLeft -= deltaTime;

	}

	private void renderGUILoading(SpriteBatch batch) {
		fontNormal.setColor(0.8f, 0.8f, 0.8f, 1.0f);
		// Progress is truncated to a whole percent: 0.456 becomes 45%.
		fontNormal.draw(batch, (int) (Assets.instance.getProgress() * 100.0f)+ "%", 195, 550);
		fontNormal.setColor(1.0f, 1.0f, 1.0f, 1.0f);

	}

	@Override
	public void show() {
		// Loading starts before the inherited show resets the countdown.
		Assets.instance.init();
		super.show();
	}

	@Override
	public void resume() {
		// On resume, assets are re-initialised and this thread spins until they have loaded.
		Assets.instance.init();
		while (!Assets.instance.isFinished());
	}
	@Override
	public void dispose() {		
	}
}
