/*
 * Animates a seagull that flies back and forth on a horizontal line, turning around at x = ±10,
 * and can be knocked up or down by setHited. A hit plays a feather burst and a sound and slows the
 * bird. The bird then shrinks each frame until it is one unit from its starting height. At that
 * point a water splash plays and the bird resumes normal flight just off one screen edge. The two
 * particle effects are loaded per instance and must be released with dispose.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Gaviota extends AbstractGameObject implements Disposable {
	
	private TextureRegion reg;
	private Animation anim;
	
	public VIEW_STATE viewState;
	public enum VIEW_STATE{NORMAL, HITED}
	
	public float[] vertices = new float[8];	
	
	private ParticleEffect hit = new ParticleEffect();
	private ParticleEffect agua = new ParticleEffect();
	
	public Gaviota()	{
		init();
	}
	
	public void init (){
		dimension.set(0.9f, 0.75f);
		
		anim = Assets.instance.levelDecoration.gaviota;
		setAnimation(anim);
		reg = Assets.instance.levelDecoration.gaviotaHit;
		
		hit.load(Gdx.files.internal("particle/plumas.pfx"), Gdx.files.internal("particle"));
		agua.load(Gdx.files.internal("particle/agua.pfx"), Gdx.files.internal("particle"));
		agua.setFlip(false, true);
		
		velocity.x = MathUtils.random(1.0f, 2.0f);
		terminalVelocity.x = velocity.x;
		terminalVelocity.y = 5.0f;
		
		viewState = VIEW_STATE.NORMAL;
		
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
		origin.set(dimension.x /2, dimension.y /2);
		
		// The collision outline is the bounds rectangle as four corners in order (0,0), (width,0),
		// (width,height), (0,height); width and height serve as coordinates because bounds starts
		// at the origin.
		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		vertices[4] = bounds.width;
		vertices[5] = bounds.height;
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}

	@Override
	public void render(SpriteBatch batch)	{
		
		
		// The sprite is flipped horizontally while moving right, so it faces its direction of
		// travel.
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), velocity.x > 0, false);
		
		hit.draw(batch);
		agua.draw(batch);
		
	}
	
	@Override
	public void update(float deltaTime)	{
		
		super.update(deltaTime);
		hit.update(deltaTime);
		agua.update(deltaTime);
		
		switch(viewState)	{
		case NORMAL:
			reg = animation.getKeyFrame(stateTime);
			// Leaving either edge sends it back inward with a new random speed of 1 to 2 units,
			// for example x = -10.2 becomes x = -9 moving right.
			if (position.x < -10){
				velocity.x = MathUtils.random(1.0f, 2.0f);
				position.x = -9.0f;
			}else if(position.x > 10){
				velocity.x = MathUtils.random(-1.0f, -2.0f);
				position.x = 9.0f;
			}
		break;
		case HITED:
			reg = Assets.instance.levelDecoration.gaviotaHit;
			scale.set(scale.x - (0.4f * deltaTime), scale.y-(0.4f * deltaTime));
			//comprobar si esta por debajo del agua
			if(velocity.y > 0 && position.y > posInit.y+1.0f)	{
				setAgua();
				viewState = VIEW_STATE.NORMAL;
				// Placing it past the left edge means the next NORMAL update picks a fresh
				// rightward speed and moves it to x = -9; the mirrored case below uses 11 and
				// re-enters at 9.
				position.x = -11.0f;
				position.y = posInit.y;
				velocity.y = 0.0f;
				scale.set(1.0f, 1.0f);
			}else if (velocity.y < 0 && position.y < posInit.y-1.0f){
				setAgua();
				viewState = VIEW_STATE.NORMAL;
				position.x = 11.0f;
				position.y = posInit.y;
				velocity.y = 0.0f;
				scale.set(1.0f, 1.0f);
			}
		break;
		}
	}
	
	public void setHited(int direccion){
		//direccion ir hacia abajo (-1), hacia arriba (1)
		viewState = VIEW_STATE.HITED;
		// direccion gives a vertical speed of -2 or 2, which also decides which branch in update
		// ends the fall.
		velocity.y = direccion * 2.0f;
		velocity.x = velocity.x * 0.5f;
		hit.setPosition(position.x + origin.x, position.y + origin.y);
		hit.start();
		hit.flipY();
		AudioManager.instance.play(Assets.instance.sounds.bird, GamePreferences.instance.sound ? 0.6f : 0f);
	}
	
	private void setAgua(){
		// The duration is in milliseconds, so the splash lasts half a second.
		agua.setDuration(500);
		agua.setPosition(position.x + origin.x, position.y + origin.y);
		agua.start();
		AudioManager.instance.play(Assets.instance.sounds.agua, GamePreferences.instance.sound ? 0.5f : 0f, 1.0f);
	}
	
	public boolean isHited(){
		return viewState == VIEW_STATE.HITED;
	}

	@Override
	public void dispose() {
		hit.dispose();
		agua.dispose();
	}
	
}
