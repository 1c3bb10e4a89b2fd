/*
 * Shows a damage frame that follows a life value and puffs smoke when the frame changes. setLife
 * maps the value to a frame of puerta: above 60 up to 80 picks frame 1, above 40 up to 60 frame 2,
 * 40 or less frame 3, and above 80 leaves the current frame as it is.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;

public class Puerta extends AbstractGameObject implements Disposable {

    private TextureRegion reg;

    public ParticleEffect humo1 = new ParticleEffect();
    private int stateHumo, prevStateHumo;


    public Puerta(){
        init();
    }

    public void init(){
        dimension.set(0.8f, 0.7f);
        reg = Assets.instance.levelDecoration.puerta.get(0);
        stateHumo = 0;
        prevStateHumo = 0;
        humo1.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));
        bounds.set(0,0,dimension.x, dimension.y);
    }

    @Override
    public void render(SpriteBatch batch) {
        // Both flips switch on together once y is above -0.5, so the sprite is drawn turned half a
        // turn.
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation,
                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), (position.y > -0.5f),
                (position.y > -0.5f));
        humo1.draw(batch);
    }
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        humo1.update(deltaTime);
    }

    public void setLife(float lifeBarco){
        if (lifeBarco <= 80 && lifeBarco > 60){
            reg = Assets.instance.levelDecoration.puerta.get(1);
            stateHumo = 1;
        }else if(lifeBarco <= 60 && lifeBarco > 40){
            reg = Assets.instance.levelDecoration.puerta.get(2);
            stateHumo = 2;
        }else if (lifeBarco <= 40){
            reg = Assets.instance.levelDecoration.puerta.get(3);
            stateHumo = 3;
        }
        // Smoke plays only when the damage level changes, e.g. 70 then 65 smokes once, and 55
        // smokes again.
        if (stateHumo != prevStateHumo){
            humo1.setDuration(1000);
            humo1.setPosition(position.x + (dimension.x * 0.5f), position.y);
            humo1.start();
            prevStateHumo = stateHumo;
        }
    }

    /**
     * Restarts the smoke at the bottom centre whatever the damage level.
     */
    public void setHumo(){
        humo1.setPosition(position.x + (dimension.x * 0.5f), position.y);
        humo1.start();
    }

    @Override
    public void dispose(){
        humo1.dispose();
    }
}
