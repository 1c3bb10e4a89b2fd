package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

/**
 * Draws a cloud that glides toward a target x, pulses its width and height between 0.8 and 1.0 in
 * opposite phase, and flashes a lightning bolt beneath itself. moveTo sets the target and starts
 * the bolt cycle; quitRayo stops it.
 */
public class Nube extends AbstractGameObject {
	
	private TextureRegion reg;
	private TextureRegion regRayo;
	
	private int facX;
	private int facY;
	
	private float nextPosX;
	private boolean showRayo;
	private float timeToAppearRayo;
	
	public Nube()	{
		init();
	}
	
	public void init (){
		dimension.set(2.0f, 1.0f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		reg = (MathUtils.randomBoolean()) ? Assets.instance.levelDecoration.nube1 : Assets.instance.levelDecoration.nube2;
		regRayo = Assets.instance.levelDecoration.rayo;
		facX = (MathUtils.randomBoolean() ? 1 : -1);
		// facY starts opposite to facX, so one axis grows while the other shrinks; each bounces at
		// 0.8 and 1.0, and a full sweep takes one second at 0.2 per second.
		facY = -facX;
		
		scale.set(0.9f, 0.9f);
		
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
		terminalVelocity.set(10.0f, 10.0f);
		timeToAppearRayo = -1.0f;		
	}

	@Override
	public void render(SpriteBatch batch)	{
		if(showRayo){
			// The bolt is drawn one unit below the cloud and before it, so the cloud covers the
			// bolt's top edge.
			batch.draw(regRayo.getTexture(), position.x, position.y - 1.0f, origin.x, origin.y, 0.6f, 1.0f, 1.0f, 1.0f, 0.0f, regRayo.getRegionX(), regRayo.getRegionY(), regRayo.getRegionWidth(), regRayo.getRegionHeight(), false, false);
		}
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

	@Override
	public void update(float deltaTime)	{
		super.update(deltaTime);

		// Lerping by deltaTime closes that fraction of the gap each frame, for example about 1/60
		// of the remaining distance at 60 fps, so the cloud eases in; before any moveTo the target
		// is 0.
		position.x = MathUtils.lerp(position.x, nextPosX, deltaTime);
		
		scale.y += (0.2f * deltaTime) * facY;
		if(scale.y < 0.8f){
			scale.y = 0.8f;
			facY = -facY;
		}else if (scale.y > 1.0f){
			scale.y = 1.0f;
			facY = -facY;
		}
		
		scale.x += (0.2f * deltaTime) * facX;
		if(scale.x < 0.8f){
			scale.x = 0.8f;
			facX = -facX;
		}else if (scale.x > 1.0f){
			scale.x = 1.0f;
			facX = -facX;
		}		
		
		if(timeToAppearRayo > 0){
			timeToAppearRayo -= deltaTime;
			if(timeToAppearRayo < 0){
				// When a visible bolt times out it hides and plays the sound, then stays hidden
				// for 0.3 to 0.6 s; a hidden bolt reappears for 0.1 s.
				if(showRayo){
					timeToAppearRayo = MathUtils.random(0.3f, 0.6f);
					AudioManager.instance.play(Assets.instance.sounds.electric, GamePreferences.instance.sound ? 1.0f : 0f);
				}else{
					timeToAppearRayo = 0.1f;
				}
				showRayo = !showRayo;
			}
		}
	}
	
	public void moveTo(float posX){
		nextPosX = posX - 0.5f;
		showRayo = false;
		// The first bolt appears 2 to 2.5 s after the move starts.
		timeToAppearRayo = MathUtils.random(2.0f, 2.5f);
	}
	
	public void quitRayo(){
		showRayo = false;
		timeToAppearRayo = - 1.0f;
	}

}
