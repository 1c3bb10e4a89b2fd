/*
 * Slides a tall white backdrop vertically. moveUp and moveDown set a motion and then a delay,
 * during which update skips the base movement. After the delay the backdrop moves until it is
 * clamped at y = 10 above or at its starting height below, where its vertical motion is stopped.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.Assets;
import com.util.AbstractGameObject;

public class FondoFinish extends AbstractGameObject {
	
	private TextureRegion reg;
	
	private float timeLeftToMove;
	
	public FondoFinish()	{
		init();
	}
	
	public void init (){
		dimension.set(10.0f, 20.0f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		reg = Assets.instance.levelDecoration.fondoBlanco;
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
		terminalVelocity.set(10.0f, 10.0f);
		
		timeLeftToMove = -1.0f;
	}

	@Override
	public void render(SpriteBatch batch)	{
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

	@Override
	public void update(float deltaTime) {
		// While the delay timer runs the base update is not called, so the acceleration or
		// velocity set by moveUp or moveDown only takes effect after 1 s or 3 s respectively.
		if(timeLeftToMove > 0){
			timeLeftToMove -= deltaTime;
			if(timeLeftToMove < 0){
				timeLeftToMove = -1.0f;
			}
		}else{
			super.update(deltaTime);
			if(position.y > 10.0f){
				position.y = 10.0f;
				acceleration.y = 0.0f;
				velocity.y = 0.0f;
			}else if(position.y < posInit.y){
				position.y = posInit.y;
				acceleration.y = 0.0f;
				velocity.y = 0.0f;
			}
		}
	}
	
	public void moveUp(){
		timeLeftToMove = 1.0f;
		acceleration.y = 8.0f;
	}
	
	public void moveDown(){
		timeLeftToMove = 3.0f;
		velocity.y = -10.0f;
	}

}
