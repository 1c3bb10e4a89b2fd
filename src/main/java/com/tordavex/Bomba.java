/*
 * A single falling bomb that wobbles as it drops and explodes once it passes below a target
 * height. show places it at a random height between 4 and 7 above the given x and starts it
 * falling. update runs the base physics only while the bomb is shown. Once y drops under the
 * target, the bomb hides and starts an Explosion, smoke and water effects, and a sound. The
 * explosion and both particle effects are updated and drawn in every state, so they keep playing
 * after the bomb disappears.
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

public class Bomba extends AbstractGameObject implements Disposable {

    private enum VIEW_STATE {HID, SHOW}

    private VIEW_STATE viewState;

    private TextureRegion reg;

    private Explosion explosion;

    /**
     * Height at which the bomb explodes, set by show.
     */
    private float posYClic;

    private float shakeAmplitudeDegress;


    private final float degressPerSecond = 20f;
    private float rot;
    /**
     * Picks the wobble direction at random, once for each instance.
     */
    private boolean fac;

    private ParticleEffect humo = new ParticleEffect();
    private ParticleEffect agua = new ParticleEffect();

    public Bomba() {
        init();
    }

    public void init() {
        dimension.set(0.4f, 0.8f);
        // The origin sits at the bottom center, so rotation tilts the bomb around its base.
        origin.set(dimension.x * 0.5f, 0);
        reg = Assets.instance.levelDecoration.bomba;
        bounds.set(0, 0, dimension.x, dimension.y);
        terminalVelocity.set(10, 10);

        viewState = VIEW_STATE.HID;

        posYClic = -1;
        rot = 0;
        shakeAmplitudeDegress = 0;
        fac = MathUtils.randomBoolean();
        explosion = new Explosion();

        humo.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));

        agua.load(Gdx.files.internal("particle/agua.pfx"), Gdx.files.internal("particle"));
        agua.setFlip(false, true);
    }

    @Override
    public void render(SpriteBatch batch) {
        humo.draw(batch);
        agua.draw(batch);

        explosion.render(batch);

        // The bomb is drawn after the effects, so it sits on top of them.
        if (viewState != VIEW_STATE.HID) {
            batch.draw(reg.getTexture(), position.x, position.y, origin.x,
                    origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation,
                    reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                    reg.getRegionHeight(), false, false);

        }


    }

    @Override
    public void update(float deltaTime) {
        explosion.update(deltaTime);

        humo.update(deltaTime);
        agua.update(deltaTime);

        switch (viewState) {
            case SHOW:

                super.update(deltaTime);

                // The amplitude starts at 0 and falls by 10 per second. After 0.5 s it is -5, so
                // the tilt grows during the fall.
                shakeAmplitudeDegress -= 10 * deltaTime;

                if (fac) {
                    rot = (rot + deltaTime * degressPerSecond) % 360;
                } else {
                    rot = (rot - deltaTime * degressPerSecond) % 360;
                }

                // The tilt is sin(rot) times the amplitude, so it never exceeds the amplitude's
                // magnitude.
                rotation = MathUtils.sin(rot) * shakeAmplitudeDegress;

                // Trace: show(1, 0) starts the bomb at 4 to 7, and it falls until y is below 0.
                // Motion is then zeroed, so the next show starts from rest.
                if (position.y < posYClic) {
                    viewState = VIEW_STATE.HID;
                    velocity.set(0, 0);
                    acceleration.set(0, 0);
                    // The explosion is shifted 0.5 to the left of the bomb's position.
                    explosion.show(position.x - 0.5f, position.y);

                    humo.start();
                    humo.setDuration(1000);
                    humo.setPosition(position.x, position.y);

                    agua.start();
                    agua.setDuration(1000);
                    agua.setPosition(position.x, position.y);

                    AudioManager.instance.play(Assets.instance.sounds.explosion,
                            GamePreferences.instance.sound ? 0.6f : 0f, MathUtils.random(0.7f, 1.5f));
                }
                break;
        }
    }

    public void show(float posX, float posY) {
        position.x = posX;
        // The start height ignores posY. It is a random value from 4 to 7, and only the x and the
        // target come from the caller.
        position.y = MathUtils.random(4.0f, 7.0f);
        velocity.y = -1;
        acceleration.y = -3;
        posYClic = posY;
        rot = 0;
        rotation = 0;
        shakeAmplitudeDegress = 0;
        viewState = VIEW_STATE.SHOW;


    }

    @Override
    public void dispose() {
        humo.dispose();
        agua.dispose();
    }
}
