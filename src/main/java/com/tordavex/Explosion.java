/*
 * Plays a one-shot explosion at a given point. show places it, restarts a randomly chosen
 * animation and plays a sound. update then waits for the animation to end before fading it out and
 * hiding it. While hidden, render draws nothing and update does nothing, so one instance can be
 * reused by calling show again.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Explosion extends AbstractGameObject {
	
	private float timeLeftToHid;
	private float alphaHidding;
	private TextureRegion reg;
	
	public VIEW_STATE viewState;
	private enum VIEW_STATE{SHOW, HID}
	
	public Explosion()	{
		init();
	}
	
	public void init (){
		dimension.set(1.5f, 1.0f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		setAnimation(MathUtils.randomBoolean() ? Assets.instance.animaciones.bang : Assets.instance.animaciones.boom);
		viewState = VIEW_STATE.HID;
		// A negative timer means no fade is pending; show replaces it with 0.5 s.
		timeLeftToHid = -1.0f;
		alphaHidding = 1.0f;
	}

	@Override
	public void render(SpriteBatch batch)	{
		if(viewState != VIEW_STATE.HID){
			reg = animation.getKeyFrame(stateTime);
			// The alpha tint is reset to opaque right after drawing so later sprites on the same
			// batch are not faded too.
			batch.setColor(1, 1, 1, alphaHidding);
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
			batch.setColor( 1, 1, 1, 1);
		}	
	}

	@Override
	public void update(float deltaTime) {
		switch (viewState){
		case SHOW:
			super.update(deltaTime);
			if(timeLeftToHid > 0){
				// The fade countdown starts only after the animation has finished playing.
				if(animation.isAnimationFinished(stateTime)){
					timeLeftToHid -= deltaTime;
					// Alpha drops 1.5 per second while the 0.5 s timer runs, so it reaches about
					// 0.25, not zero, when the state switches to HID.
					alphaHidding -= 1.5f * deltaTime;
					alphaHidding = MathUtils.clamp(alphaHidding, 0, 1);
				
					if(timeLeftToHid < 0){
						timeLeftToHid = -1.0f;
						viewState = VIEW_STATE.HID;
					}
				}
			}
		break;
		default:
			break;
		}
	}
	
	public void show (float x, float y)	{
		position.set(x, y);
		timeLeftToHid = 0.5f;
		viewState = VIEW_STATE.SHOW;
		stateTime = 0.0f;
		alphaHidding = 1.0f;
		AudioManager.instance.play(Assets.instance.sounds.explosion, GamePreferences.instance.sound ? 0.3f : 0f, 1.0f);
	}

}
