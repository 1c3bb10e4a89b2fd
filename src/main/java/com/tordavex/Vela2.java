package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;

// Clase que modela las velas de los barcos.
public class Vela2 extends AbstractGameObject  implements Disposable {

    /**
     * Sail region: entries 1 to 3 of the sail list are used. It starts on entry 1, the same one
     * chosen for stage 1.
     */
    private TextureRegion reg;
    public ParticleEffect humo1 = new ParticleEffect();
    public ParticleEffect humo2 = new ParticleEffect();
    private int stateHumo;
    private int prevStateHumo;

    public Vela2() {
        init();
    }

    /** Inicia la vela2 al estado inicial del juego. */
    public void init () {

        dimension.set(1.3f, 2.6f);		//dimensiones del rectangulo.
        // inicializamos el aspecto de la vela
        reg = Assets.instance.levelDecoration.vela2.get(1);
        // Inicializamos el estado de la vela.
        stateHumo = 0;
        prevStateHumo = 0;
        // cargamos los efectos particulares humo.
        humo1.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));
        humo2.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));
        // "bounds" será el rectangulo de colision
        // lo situamos en el origen pues relativo al origen de esta clase, no al mundo
        bounds.set(0, 0, dimension.x, dimension.y);

    }
    /** Renderizamos la imagen de la vela */
    public void render (SpriteBatch batch) {
        // Both flip flags are true whenever position.y is above -0.5.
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
        // Both smoke effects are drawn after the sail so they appear over it.
        humo1.draw(batch);
        humo2.draw(batch);
    }

    /** Actualiza las particulas */
    public void update(float deltaTime){
        super.update(deltaTime);
        humo1.update(deltaTime);
        humo2.update(deltaTime);
    }

    /** Cambia el aspecto segun la vida del barco y lanza el humo al cambiar de estado */
    public void setLife (float lifeBarco) {
        // Life above 70 matches no branch and keeps the current look and stage. Stage 1 reuses the
        // starting region, so the only visible change there is the smoke.
        if (lifeBarco <= 70.0f && lifeBarco > 50.0f){
            reg = Assets.instance.levelDecoration.vela2.get(1);
            stateHumo = 1;
        }
        else if (lifeBarco <= 50.0f && lifeBarco > 20.0f) {
            reg = Assets.instance.levelDecoration.vela2.get(2);
            stateHumo = 2;
        }
        else if (lifeBarco <= 20.0f) {
            reg = Assets.instance.levelDecoration.vela2.get(3);
            stateHumo = 3;
        }

        // Both emitters restart only when the stage changes. Going from 45 to 30 stays on stage 2.
        if(stateHumo!=prevStateHumo) {
            //siempre que cambie el estado pintamos nuevas particulas
            humo1.setDuration(1000);
            humo1.setPosition(position.x + dimension.x*0.5f, position.y+ dimension.x*0.5f -0.5f);
            humo1.start();
            humo2.setDuration(1000);
            // The upper emitter is half the height plus 0.5 above the base: 2.6 * 0.5 + 0.5 = 1.8.
            humo2.setPosition(position.x + dimension.x*0.5f, position.y+ dimension.y*0.5f + 0.5f);
            humo2.start();
            prevStateHumo = stateHumo;
        }

    }

    /**
     * Restarts both smoke effects at the current position without changing the stage.
     */
    public void setHumo(){
        humo1.setPosition(position.x + dimension.x*0.5f, position.y+ dimension.x*0.5f - 0.5f);
        humo1.start();
        humo2.setPosition(position.x + dimension.x*0.5f, position.y+ dimension.y*0.5f + 0.5f);
        humo2.start();
    }

    @Override
    public void dispose () {
        // Both effects were loaded in init and are released together.
        humo1.dispose();
        humo2.dispose();
    }
}
