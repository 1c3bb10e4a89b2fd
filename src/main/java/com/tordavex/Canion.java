/*
 * A cannon that owns one Bola, fires it at a chosen angle, flashes red while reloading, and can be
 * knocked away and removed. setShot sets the ball's speed and direction, starts the muzzle effect
 * and begins a 2.5 second reload. During the reload the sprite alternates its tint every 0.2
 * seconds until isReady is true again. update advances the cannon, its effect and the ball, so the
 * ball moves only while the cannon is updated. setDestroy hides the ball, pushes the cannon
 * vertically, and after 3 seconds the cannon stops being drawn.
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

public class Canion extends AbstractGameObject implements Disposable {

    public Bola bola;

    private TextureRegion reg;

    public ParticleEffect shot = new ParticleEffect();

    private enum VIEW_STATE {NORMAL, DESTROY}

    private VIEW_STATE viewState;

    private float timeLeftToDestroy;

    public int fac;

    private float timeLeftToTint;
    private boolean tint;

    /**
     * Reload length in seconds after each shot.
     */
    private final float TIME_READY = 2.5f;
    private boolean stateReady;
    private float timeLeftToReady;


    public Canion() {

        init();
    }

    public void init() {
        dimension.set(0.75f, 0.55f);

        shot.load(Gdx.files.internal("particle/disparo.pfx"), Gdx.files.internal("particle"));

        reg = Assets.instance.levelDecoration.canion;

        fac = 1;

        rotation = 90;

        viewState = VIEW_STATE.NORMAL;
        timeLeftToDestroy = -1;
        timeLeftToTint = -1;

        //Valores pra la colision
        bounds.set(0, 0, dimension.x, dimension.y);

        // Center image on game object
        origin.set(dimension.x / 2, dimension.y / 2);

        timeLeftToReady = -1;
        stateReady = true;
        tint = false;

        bola = new Bola(false);
        bola.terminalVelocity.set(8, 8);

    }

    @Override
    public void render(SpriteBatch batch) {

        if (viewState != VIEW_STATE.DESTROY) {

            shot.draw(batch);

            if (tint) {
                // The tint is applied to the batch before drawing and reset to white right after;
                // otherwise every later draw in this batch would be reddened.
                batch.setColor(1, 0.6f, 0.6f, 1);
            }

            // Cannons above y = -0.5 are drawn flipped vertically, the same rule Bola uses.
            batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                    dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),
                    reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
                    false, position.y > -0.5f);

            batch.setColor(1, 1, 1, 1);
        }
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        shot.update(deltaTime);


        // Three seconds after setDestroy, the cannon stops being drawn, but update keeps running.
        if (timeLeftToDestroy > 0) {
            timeLeftToDestroy -= deltaTime;
            if (timeLeftToDestroy < 0) {
                timeLeftToDestroy = -1;
                viewState = VIEW_STATE.DESTROY;
            }
        }

        //colorea el cañon mientras se recarga
        if (!stateReady) {

            // Trace: a shot sets tint on and this timer to 0.2, so the sprite alternates about
            // every 0.2 s, roughly twelve times over the 2.5 s reload.
            timeLeftToTint -= deltaTime;
            if (timeLeftToTint < 0) {
                tint = !tint;
                timeLeftToTint = 0.2f;
            }

            timeLeftToReady -= deltaTime;
            if (timeLeftToReady < 0) {
                // The reload ends in the normal color, whatever the last flash state was.
                stateReady = true;
                tint = false;
            }
        }

        bola.update(deltaTime);

    }

    public void setBolaPos() {
        // Centers the ball on the cannon. For example, a cannon at (1, 2) with origin (0.375,
        // 0.275) and a ball origin of (0.2, 0.2) puts the ball at (1.175, 2.075).
        bola.position.set(position.x + origin.x - bola.origin.x, position.y + origin.y - bola.origin.y);
    }

    public void setShot(float angleOfShot) {

        // A shot is refused when the cannon is above y = -0.5 and the angle is strictly between 0
        // and 180, or below y = 0.5 and strictly between 180 and 360. For example, at y = 2 an
        // angle of 90 is refused and 270 fires. Exact angles of 0, 180 and 360 always pass.
        if ((!(position.y > -0.5f) || !(angleOfShot > 0) || !(angleOfShot < 180)) &&
                (!(position.y < 0.5f) || !(angleOfShot > 180) || !(angleOfShot < 360))) {

            rotation = angleOfShot;
            // Copying terminalVelocity (8, 8) gives a length of about 11.31. setAngle keeps that
            // length and points the vector at angleOfShot degrees.
            bola.velocity.set(bola.terminalVelocity);
            bola.velocity.setAngle(angleOfShot);
            bola.setVisible(true);

            // The roll is 1 to 10 inclusive, so only a 10 arms the splash return: a one in ten
            // chance.
            if (MathUtils.random(1, 10) > 9) {
                bola.setFalsa(position);
            }

            Gdx.app.debug(null, "speed.x: " + bola.velocity.x + " speed.y:  " + bola.velocity.y);
            bola.angle = angleOfShot;
            Gdx.app.debug(null, "bola angle: " + bola.angle);
            stateReady = false;
            tint = true;
            timeLeftToTint = 0.2f;
            timeLeftToReady = TIME_READY;

            //disparo
            shot.setPosition(position.x + origin.x, position.y + origin.y);
            shot.start();

            AudioManager.instance.play(Assets.instance.sounds.shoot,
                    GamePreferences.instance.sound ? 0.8f : 0f, MathUtils.random(0.7f, 1.5f));
        }
    }


    public void resetBola() {
        // Uses the same centering as setBolaPos, and also stops the ball.
        bola.resetBola(position.x + origin.x - bola.origin.x, position.y + origin.y - bola.origin.y);
        bola.setVisible(false);
    }

    public boolean isReady() {
        return stateReady;
    }

    public void setDestroy() {

        bola.setVisible(false);

        // Cannons low on screen start moving up and the others move down, each with acceleration
        // of the opposite sign.
        if (position.y < -0.5f) {
            velocity.y = 3;
            acceleration.y = -3;
        } else {
            velocity.y = -3;
            acceleration.y = 3;
        }

        // The integer overload of random is used, so horizontal speed is -1, 0 or 1.
        velocity.x = MathUtils.random(-1, 1);

        timeLeftToDestroy = 3;
    }


    @Override
    public void dispose() {
        shot.dispose();

    }


}
