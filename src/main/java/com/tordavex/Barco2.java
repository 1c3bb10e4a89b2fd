/*
 * Mirrored counterpart of the ship hull. It is drawn flipped on both axes, with its particle and
 * smoke effects flipped vertically and its collision quad on the upper 70% of the height. It rocks
 * the same way but starts tilted and swinging the other way, and it has no blink phase, explosion
 * or sound. setHited is its only damage path: it lowers life by the angle factor and passes life
 * to the parts; at zero life it switches to DESTROY, and the hull drifts upward, fades and later
 * sets smoke.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

public class Barco2 extends AbstractGameObject implements Disposable{

	private TextureRegion reg;
	
	private ParticleEffect hit1,hit2,hit3,hit4;
	private Vela1 vela1;
	private Vela2 vela2;
	private Timon timon;
	private Puerta puerta;
	
	public enum VIEW_STATE{NORMAL, DESTROY};
	public VIEW_STATE viewState;
	
	private float rotAcceleration, rotVelocity, rotTerminalVelocity, alphaDestroy, timeLeftToHumo, totalLife;
	
	public float life, lifePercent;
	
	public float[] vertices;

	public Barco2(){
		hit1 = new ParticleEffect();
		hit2 = new ParticleEffect();
		hit3 = new ParticleEffect();
		hit4 = new ParticleEffect();
		vertices = new float[8];
		init();
	}
	
	public void init(){
		dimension.set(5.5f, 2.5f);
		reg = Assets.instance.levelDecoration.barco;
		hit1.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
		hit2.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
		hit3.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
		hit4.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
		
		hit1.flipY();
		hit2.flipY();
		hit3.flipY();
		hit4.flipY();
		
		life=100+GamePreferences.instance.level*10;
		totalLife=life;
		lifePercent=1.0f;
		// Starts past the +1 degree limit with negative acceleration, so the first swing goes
		// downward.
		rotation=2.0f;
		rotAcceleration = -5.0f;
		rotVelocity = 0.0f;
		rotTerminalVelocity = 5;
		alphaDestroy=1.0f;
		
		timeLeftToHumo=-1.0f;
		
		viewState=VIEW_STATE.NORMAL;
		
		bounds.set(0, 0, dimension.x, dimension.y);
		origin.set(dimension.x/2, dimension.y/2);
		
		// Local collision quad from 30% to 100% of the height, which is y 0.75 to 2.5 for this
		// 2.5-unit hull, matching the flipped drawing.
		vertices[0]=bounds.x;
		vertices[1]=bounds.height*0.3f;
		
		vertices[2]=bounds.width;
		vertices[3]=bounds.height*0.3f;
		
		vertices[4]=bounds.width;
		vertices[5]=bounds.height;
		
		vertices[6]=bounds.x;
		vertices[7]=bounds.height;
		
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		
		vela1= new Vela1();
		// Origins are negations of the update offsets, so every part pivots on the hull centre;
		// here the offsets point the other way to match the flipped sprite.
		vela1.origin.set(2.9f, 3.2f);
		vela1.humo1.flipY();
		vela1.humo2.flipY();
		
		vela2= new Vela2();
		vela2.origin.set(0.1f, 2.85f);
		vela2.humo1.flipY();
		vela2.humo2.flipY();
		
		timon= new Timon();
		timon.origin.set(-2.0f, 1.45f);
		timon.humo1.flipY();
		
		puerta= new Puerta();
		puerta.origin.set(1.0f, 0.8f);
		puerta.humo1.flipY();
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if(viewState == VIEW_STATE.DESTROY)
			batch.setColor(1, 1, 1, alphaDestroy);
		
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation,
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), true, true);
		
		vela1.render(batch);
		vela2.render(batch);
		timon.render(batch);
		puerta.render(batch);
		
		hit1.draw(batch);
		hit2.draw(batch);
		hit3.draw(batch);
		hit4.draw(batch);
		
		// Reset after the particles, so unlike the other hull the hit effects also fade with
		// alphaDestroy.
		batch.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		hit1.update(deltaTime);
		hit2.update(deltaTime);
		hit3.update(deltaTime);
		hit4.update(deltaTime);
		
		switch(viewState){
		case NORMAL:
			if (rotation < -1) rotAcceleration = 5;
	        else if (rotation > 1) rotAcceleration = -5;
	        
	        rotVelocity += rotAcceleration * deltaTime;
	        rotVelocity = MathUtils.clamp(rotVelocity, -rotTerminalVelocity, rotTerminalVelocity);
	        
	        rotation += rotVelocity * deltaTime;
	        break;
		case DESTROY:
			hit1.setPosition(position.x + origin.x, position.y+origin.y);
			hit3.setPosition(position.x + origin.x-1.5f, position.y+origin.y-0.7f);
			
			alphaDestroy-=0.2f*deltaTime;
			alphaDestroy=MathUtils.clamp(alphaDestroy, 0.0f, 1.0f);
			
			// One-shot smoke trigger: it is 1.0 at destruction, counts down, fires once below
			// zero, and the 0 set here then stops both branches.
			if(timeLeftToHumo < 0){
				vela1.setHumo();
				vela2.setHumo();
				puerta.setHumo();
				timon.setHumo();
				timeLeftToHumo=0;
			}else if(timeLeftToHumo > 0){
				timeLeftToHumo-=deltaTime;
			}
			break;
		}
		
		vela1.update(deltaTime);
		vela1.position.set(position.x + origin.x-2.9f, position.y+origin.y-3.2f);
		vela1.rotation=rotation;
		
		vela2.update(deltaTime);
		vela2.position.set(position.x + origin.x-0.1f, position.y+origin.y-2.85f);
		vela2.rotation=rotation;
		
		timon.update(deltaTime);
		timon.position.set(position.x + origin.x+2.0f, position.y+origin.y-1.45f);
		timon.rotation=rotation;
		
		puerta.update(deltaTime);
		puerta.position.set(position.x + origin.x-1.0f, position.y+origin.y-0.8f);
		puerta.rotation=rotation;
	}
	
	public int setHited(float angle){
		// damage is highest when the shot angle is closest to 90 degrees
		float percent=Math.abs(90-angle);
		
		percent=(1-percent/90)*(1-percent/90);

		life-=10*percent;
		
		lifePercent=life/totalLife;
		
		Gdx.app.debug(null, "hited: "+10*percent);
		
		vela1.setLife(life);
		vela2.setLife(life);
		timon.setLife(life);
		puerta.setLife(life);
		
		// There is no viewState check, so each hit at zero life restarts the effects and the smoke
		// delay.
		if(life<=0){
			timeLeftToHumo=1.0f;
			viewState=VIEW_STATE.DESTROY;
			// Upward velocity for the mirrored wreck.
			velocity.y=0.3f;
			hit1.start();
			hit1.setDuration(2000);

			hit2.start();
			hit2.setDuration(2000);
			hit2.setPosition(position.x + origin.x+1, position.y + origin.y-0.5f);

			hit3.start();
			hit3.setDuration(2000);

			hit4.start();
			hit4.setDuration(2000);
			hit4.setPosition(position.x + origin.x+0.5f, position.y + origin.y-0.7f);
		}
		// Returns a random 20 to 70 (inclusive) times the hit factor, truncated: 40 at factor 0.25
		// gives 10, and a hit with factor 0 returns 0.
		return (int)(MathUtils.random(20, 70)*percent);
	}
	
	@Override
	public void dispose(){
		hit1.dispose();
		hit2.dispose();
		hit3.dispose();
		hit4.dispose();
		
		vela1.dispose();
		vela2.dispose();
		timon.dispose();
		puerta.dispose();
	}

}
