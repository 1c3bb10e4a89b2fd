/*
 * Ship hull that rocks, takes damage and sinks, carrying four parts that turn with it. setHited
 * (angle-based, with an explosion) and setDamage (a fixed amount that starts a blink) both lower
 * life and call hitEffect, which passes life to the parts and switches to DESTROY at zero life. In
 * DESTROY, update fades the hull, keeps two hit effects on it and after one second sets smoke on
 * every part. Every frame, update also re-pins the parts to the hull centre.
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
import com.util.AudioManager;
import com.util.GamePreferences;

public class Barco1 extends AbstractGameObject implements Disposable{
	
	private TextureRegion reg;
	
	private ParticleEffect hit1,hit2,hit3,hit4;
	private Vela1 vela1;
	private Vela2 vela2;
	private Timon timon;
	private Puerta puerta;
	
	public enum VIEW_STATE{NORMAL, DESTROY};
	public VIEW_STATE viewState;
	
	private float rotAcceleration, rotVelocity, rotTerminalVelocity, alphaDestroy, timeLeftToHumo, timeLeftDamage, timeLeftToTint, totalLife;
	
	public float life, lifePercent;
	private boolean damage, tint;
	
	public float[] vertices;
	
	private Explosion explosion;

	public Barco1(){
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
		
		// Life grows with the saved level; level 3 gives 130. totalLife keeps that starting value
		// as the divisor for lifePercent, which is not clamped and goes below 0 after an overkill.
		life=100+GamePreferences.instance.level*10;
		totalLife=life;
		lifePercent=1.0f;
		rotation=0.0f;
		rotAcceleration = 5.0f;
		rotVelocity = 0.0f;
		rotTerminalVelocity = 5;
		alphaDestroy=1.0f;
		
		timeLeftToHumo=-1.0f;
		timeLeftDamage=-1.0f;
		timeLeftToTint=-1.0f;
		
		damage=false;
		tint=false;
		
		viewState=VIEW_STATE.NORMAL;
		
		bounds.set(0, 0, dimension.x, dimension.y);
		
		origin.set(dimension.x/2, dimension.y/2);
		
		// Collision quad in local coordinates covering the full width and the lower 70% of the
		// height: 5.5 by 1.75 for this 5.5 by 2.5 hull.
		vertices[0]=bounds.x;
		vertices[1]=bounds.y;
		
		vertices[2]=bounds.width;
		vertices[3]=bounds.y;
		
		vertices[4]=bounds.width;
		vertices[5]=bounds.height*0.7f;
		
		vertices[6]=bounds.x;
		vertices[7]=bounds.height*0.7f;
		
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		
		vela1= new Vela1();
		// Each part's origin is the negation of the offset added to its position in update, so
		// position plus origin lands on the hull centre and the part pivots with the hull's
		// rotation; keep both values paired.
		vela1.origin.set(-1.55f, -0.6f);
		
		vela2= new Vela2();
		vela2.origin.set(1.2f, -0.25f);
		
		timon= new Timon();
		timon.origin.set(2.5f, -0.55f);
		
		puerta= new Puerta();
		puerta.origin.set(-0.2f, -0.1f);
		
		explosion=new Explosion();
		
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if(viewState == VIEW_STATE.DESTROY)
			batch.setColor(1, 1, 1, alphaDestroy);
		
		if(tint)
			batch.setColor(1, 0.85f, 0.85f, 1);
		
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation,
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		
		vela1.render(batch);
		vela2.render(batch);
		timon.render(batch);
		puerta.render(batch);
		
		// Reset before the particles, so the hit effects and the explosion draw fully opaque while
		// the hull fades.
		batch.setColor(1, 1, 1, 1);
		
		hit1.draw(batch);
		hit2.draw(batch);
		hit3.draw(batch);
		hit4.draw(batch);
		
		explosion.render(batch);
		
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		hit1.update(deltaTime);
		hit2.update(deltaTime);
		hit3.update(deltaTime);
		hit4.update(deltaTime);
		
		explosion.update(deltaTime);

        switch (viewState) {
            case NORMAL:
                // Acceleration flips only once rotation passes 1 degree either way, and velocity
                // is capped at 5 degrees per second, so the hull overshoots a little and keeps
                // swinging back and forth around level.
                if (rotation < -1) rotAcceleration = 5;
                else if (rotation > 1) rotAcceleration = -5;

                rotVelocity += rotAcceleration * deltaTime;
                rotVelocity = MathUtils.clamp(rotVelocity, -rotTerminalVelocity,
                        rotTerminalVelocity);

                rotation += rotVelocity * deltaTime;

                // Blink phase started by setDamage: tint toggles every 0.3 s until the 2.5 s
                // window runs out, then both flags clear.
                if(damage){
                    timeLeftDamage-=deltaTime;

                    if(timeLeftDamage<0){
                        damage=false;
                        tint=false;
                    }else{
                        timeLeftToTint-=deltaTime;
                        if(timeLeftToTint<0){
                            tint=!tint;
                            timeLeftToTint=0.3f;
                        }
                    }
                }
                break;
            case DESTROY:
                // hit1 and hit3 follow the moving hull each frame; hit2 and hit4 stay where
                // hitEffect placed them.
                hit1.setPosition(position.x + origin.x, position.y + origin.y);
                hit3.setPosition(position.x + origin.x - 1.5f, position.y + origin.y + 0.7f);

                alphaDestroy -= 0.2f * deltaTime;
                alphaDestroy = MathUtils.clamp(alphaDestroy, 0.0f, 1.0f);

                // timeLeftToHumo is 1.0 at destruction and counts down; once it is below zero,
                // smoke and sound fire, and the exact 0 set here then matches neither branch, so
                // this fires once.
                if (timeLeftToHumo < 0) {
                    vela1.setHumo();
                    vela2.setHumo();
                    puerta.setHumo();
                    timon.setHumo();
                    timeLeftToHumo = 0;

                    AudioManager.instance.play(Assets.instance.sounds.explosion, GamePreferences.instance.sound?0.5f:0.0f, 0.6f);
                } else if (timeLeftToHumo > 0) {
                    timeLeftToHumo -= deltaTime;
                }
                break;
        }

		vela1.update(deltaTime);
		vela1.position.set(position.x + origin.x+1.55f, position.y+origin.y+0.6f);
		vela1.rotation=rotation;
		
		vela2.update(deltaTime);
		vela2.position.set(position.x + origin.x-1.2f, position.y+origin.y+0.25f);
		vela2.rotation=rotation;
		
		timon.update(deltaTime);
		timon.position.set(position.x + origin.x-2.5f, position.y+origin.y+0.55f);
		timon.rotation=rotation;
		
		puerta.update(deltaTime);
		puerta.position.set(position.x + origin.x+0.2f, position.y+origin.y+0.1f);
		puerta.rotation=rotation;
	}
	
	public void setHited(float angle, float posX, float posY){
        // damage is highest when the shot angle is closest to 270 degrees
        float percent=Math.abs(270-angle);

        percent=(1-percent/90)*(1-percent/90);

        life-=10*percent;
        lifePercent=life/totalLife;

        Gdx.app.debug(null, "hited: " + 10*percent);

		hitEffect();

        explosion.show(posX-explosion.origin.x, posY);
	}
	
	public void setDamage(float sub){
		
		life-=sub;
		lifePercent=life/totalLife;
		
		// A hit during an active blink only lowers life; it does not restart the 2.5 s window.
		if(!damage){
			damage=true;
			tint=true;
			timeLeftDamage=2.5f;
			timeLeftToTint=0.3f;
		}
		
		Gdx.app.debug(null, "hited: "+sub);
		
		hitEffect();
	}

	private void hitEffect() {
		vela1.setLife(life);
		vela2.setLife(life);
		timon.setLife(life);
		puerta.setLife(life);
		
		// This is not guarded by viewState, so each further hit at zero life restarts the four
		// effects and the one-second smoke delay.
		if(life<=0){
			viewState=VIEW_STATE.DESTROY;
			timeLeftToHumo=1.0f;
			// Downward velocity for the wreck.
			velocity.y=-0.3f;
			hit1.start();
			// ParticleEffect durations are in milliseconds, so each effect emits for 2 s.
			hit1.setDuration(2000);

			hit2.start();
			hit2.setDuration(2000);
			hit2.setPosition(position.x + origin.x+1, position.y+origin.y+0.5f);

			hit3.start();
			hit3.setDuration(2000);

			hit4.start();
			hit4.setDuration(2000);
			hit4.setPosition(position.x + origin.x+0.5f, position.y+origin.y+0.7f);
			
			AudioManager.instance.play(Assets.instance.sounds.explosion, GamePreferences.instance.sound?0.5f:0.0f, 0.6f);
		}
	}
	
	@Override
	public void dispose() {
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
