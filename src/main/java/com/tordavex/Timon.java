package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;

// Clase que modela el timon del barco pirata.
public class Timon extends AbstractGameObject  implements Disposable {

    /**
     * Region drawn for the wheel; setLife swaps it among entries 0 to 2 of the wheel list as the
     * ship's life drops.
     */
    private TextureRegion reg;
    public ParticleEffect humo1 = new ParticleEffect();
    /**
     * Smoke stage from setLife: 0 at start, then 1, 2 or 3. Smoke is relaunched only when it
     * differs from prevStateHumo.
     */
    private int stateHumo;
    private int prevStateHumo;


    public Timon() {
        init();
    }

    /** Inicia el timon al estado inicial del juego. */
    public void init () {

        dimension.set(0.47f, 0.9f);		//dimensiones del rectangulo.
        // inicializamos el aspecto del timon
        reg = Assets.instance.levelDecoration.timon.get(0);
        // Inicializamos el estado del humo.
        stateHumo = 0;
        prevStateHumo = 0;
        // cargamos los efectos particulares humo.
        humo1.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));
        // "bounds" será el rectangulo de colision
        // lo situamos en el origen pues relativo al origen de esta clase, no al mundo
        bounds.set(0, 0, dimension.x, dimension.y);

    }

    /** Renderizamos la imagen del timon */
    public void render (SpriteBatch batch) {
        // Both flip flags are true whenever position.y is above -0.5, so the region is mirrored on
        // both axes there.
        batch.draw(reg.getTexture(),
                position.x, position.y,
                origin.x, origin.y,
                dimension.x, dimension.y,
                scale.x, scale.y,
                rotation,
                reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(),
                position.y > -0.5f,
                position.y > -0.5f);
        // Smoke is drawn after the wheel so the particles appear over it.
        humo1.draw(batch);
    }

    /** Actualiza las particulas */
    public void update(float deltaTime){
        super.update(deltaTime);
        // The effect has to be advanced every frame, or started smoke would stay frozen.
        humo1.update(deltaTime);
    }

    /** Cambia el aspecto segun la vida del barco y lanza el humo al cambiar de estado */
    public void setLife (float lifeBarco) {
        // Life above 60 matches no branch, so the region and smoke stage stay as they were. For
        // example, 75 leaves stage 0 and starts no smoke.
        if (lifeBarco <= 60.0f && lifeBarco > 50.0f){
            reg = Assets.instance.levelDecoration.timon.get(0);
            stateHumo = 1;
        }
        else if (lifeBarco <= 50.0f && lifeBarco > 20.0f) {
            reg = Assets.instance.levelDecoration.timon.get(1);
            stateHumo = 2;
        }
        else if (lifeBarco <= 20.0f) {
            reg = Assets.instance.levelDecoration.timon.get(2);
            stateHumo = 3;
        }

        // Smoke starts once per stage change, not on every call with the same life. Dropping from
        // 55 to 52 stays on stage 1 and starts nothing.
        if(stateHumo!=prevStateHumo) {
            //siempre que cambie el estado pintamos nuevas particulas
            humo1.setDuration(1000);
            // The emitter sits at the horizontal center of the wheel's base: x + 0.47 * 0.5 = x +
            // 0.235.
            humo1.setPosition(position.x + dimension.x*0.5f, position.y);
            humo1.start();
            prevStateHumo = stateHumo;
        }
    }

    /**
     * Restarts the smoke at the current position without touching the stage, so a later setLife
     * still compares against the old stage.
     */
    public void setHumo(){
        humo1.setPosition(position.x + dimension.x*0.5f, position.y);
        humo1.start();
    }

    @Override
    public void dispose () {
        humo1.dispose();
    }
}
