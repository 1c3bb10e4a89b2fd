/*
 * Models a cannonball that flies while visible, spins constantly, and can set off two particle
 * bursts: a hit burst, and a water splash that plays a sound. Both effects are drawn and updated
 * every frame even while the ball is hidden, so a burst keeps playing after the ball vanishes.
 * setFalsa arms a 0.3 second timer. When update sees that timer run out, the ball stops, splashes
 * and goes back to the stored cannon position. Its collision shape is a rectangle at the local
 * origin, copied as four corners into the vertices array for poligono.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Bola extends AbstractGameObject implements Disposable {

    public float angle;

    private TextureRegion reg;

    /**
     * Spin rate used by update: 180 degrees per second, so one full turn every 2 seconds.
     */
    private float dregressPerSecond = 180.0f;

    private boolean visible;

    /**
     * Countdown in seconds for the splash-and-return sequence. -1 means not armed, and only
     * positive values are counted down.
     */
    private float timeFalsa;

    private Vector2 canionPos;

    private ParticleEffect hit = new ParticleEffect();
    private ParticleEffect agua = new ParticleEffect();

    /**
     * Corners stored as x,y pairs in local space: (0,0), (w,0), (w,h), (0,h).
     */
    public float[] vertices = new float[8];

    public Bola(boolean little) {
        init(little);
    }

    public void init(boolean little) {

        // The second argument is the folder that the effect's images are loaded from.
        hit.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
        hit.flipY();

        agua.load(Gdx.files.internal("particle/agua.pfx"), Gdx.files.internal("particle"));
        agua.setFlip(false, true);


        // Little balls are 0.18 units square and others are 0.4, and bounds and origin below
        // follow that size.
        if (little) {
            dimension.set(0.18f, 0.18f);
        } else {
            dimension.set(0.4f, 0.4f);
        }

        reg = Assets.instance.levelDecoration.bola;

        // Each ball starts at a random spin angle, so several balls don't turn in step.
        rotation = MathUtils.random(0, 160);

        angle = 0;

        visible = false;

        timeFalsa = -1;

        canionPos = new Vector2(0f, 0f);

        //Valores pra la colision
        bounds.set(0, 0, dimension.x, dimension.y);

        // Center image on game object
        origin.set(dimension.x / 2, dimension.y / 2);

        // vertices for polygon shape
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
    public void render(SpriteBatch batch) {

        if (visible) {
            // The last argument flips the texture vertically whenever the ball is above y = -0.5.
            batch.draw(reg.getTexture(), position.x, position.y,
                    origin.x, origin.y, dimension.x, dimension.y, scale.x,
                    scale.y, rotation, reg.getRegionX(), reg.getRegionY(),
                    reg.getRegionWidth(), reg.getRegionHeight(), false,
                    position.y > -0.5f);
        }


        // Effects are drawn outside the visibility check, so hits and splashes stay on screen
        // after the ball is hidden.
        hit.draw(batch);
        agua.draw(batch);


    }

    @Override
    public void update(float deltaTime) {

        if (timeFalsa > 0) {
            timeFalsa -= deltaTime;
            // Trace with frames of 0.16 s: 0.3 becomes 0.14, then -0.02, so the splash and return
            // happen on the second frame.
            if (timeFalsa < 0) {
                timeFalsa = -1;
                velocity.set(0, 0);
                // setAgua reads the current position, so the splash appears where the ball
                // stopped, before resetBola moves it.
                setAgua();
                resetBola(canionPos.x, canionPos.y);
                position.set(canionPos);
            }
        }


        super.update(deltaTime);

        hit.update(deltaTime);
        agua.update(deltaTime);

        // The modulo keeps rotation below 360 when it starts non-negative. For example, 350 + 180
        // * 0.1 = 368 becomes 8.
        rotation = (rotation + dregressPerSecond * deltaTime) % 360;


    }

    public void resetBola(float posX, float posY) {
        velocity.set(0, 0);
        position.set(posX, posY);
    }

    public void setHit() {
        visible = false;
        // position is the lower-left corner and origin is half the size, so the burst is centered
        // on the ball.
        hit.setPosition(position.x + origin.x, position.y + origin.y);
        hit.start();
    }

    public void setAgua() {
        visible = false;
        // ParticleEffect.setDuration takes milliseconds, so the splash lasts half a second.
        agua.setDuration(500);
        agua.setPosition(position.x + origin.x, position.y + origin.y);
        agua.start();
        // Volume is 0 when sound is off in preferences, so the call still happens but plays
        // silently.
        AudioManager.instance.play(Assets.instance.sounds.agua,
                GamePreferences.instance.sound ? 0.6f : 0f, 1);
    }

    public void setVisible(boolean set) {
        visible = set;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFalsa(Vector2 pos) {
        // Copies the coordinates, so later changes to the passed vector don't move the return
        // point.
        canionPos.set(pos);
        timeFalsa = 0.3f;
    }

    @Override
    public void dispose() {
        hit.dispose();
        agua.dispose();
    }

}
