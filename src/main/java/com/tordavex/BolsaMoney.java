/*
 * Drives a money bag bonus through three states: hidden, shown and collected. It waits hidden
 * until its appear timer runs out; then setAppear places it and plays a sound. While shown, the
 * bag drifts toward x = 0 (centered) and y = 0, squashes vertically, and has a rotating glow
 * behind it. setTouch switches to collected, which waits one second and then flies three animated
 * coins toward (2, 3.5). Once they pass y = 3, the bag hides again, adds 500 to the saved money,
 * plays a cash sound and restarts the appear timer at 40 seconds. The base physics update runs
 * every frame in every state.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.menu.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class BolsaMoney extends AbstractGameObject {

    private TextureRegion regBolsa;
    private TextureRegion regMonedas;
    private TextureRegion regBrillo;

    private enum VIEW_STATE {HID, SHOW, GO}

    /**
     * Squash speed per second for scale.y. Its sign flips at each limit, and its starting sign is
     * random.
     */
    private float fac;
    private float rotBrillo;

    /**
     * Seconds left before setAppear is allowed. It counts down only while hidden and stops
     * slightly below zero.
     */
    private float timeLeftToAppear;
    /**
     * Pause in seconds in the collected state before the coins fly off. -1 means the pause is
     * over.
     */
    private float timeLeftToGo;

    private VIEW_STATE viewState;

    public BolsaMoney() {
        init();
    }

    public void init() {
        dimension.set(0.7f, 0.9f);
        origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
        regBolsa = Assets.instance.levelDecoration.bolsa;
        setAnimation(Assets.instance.animaciones.moneda);
        regBrillo = Assets.instance.levelDecoration.brillo;
        fac = MathUtils.randomBoolean() ? 0.8f : -0.8f;


        bounds.set(0, 0, dimension.x, dimension.y);
        terminalVelocity.set(1.5f, 1.5f);
        // The first appearance is allowed only after 50 seconds hidden.
        timeLeftToAppear = 50;
        timeLeftToGo = -1;
        viewState = VIEW_STATE.HID;

        rotBrillo = 0f;


    }

    @Override
    public void render(SpriteBatch batch) {
        switch (viewState) {
            case HID:

                break;

            case SHOW:
                // The glow is 1.1 units square, shifted 0.2 down and left, and spun about its own
                // center. It is drawn first so the bag sits on top of it.
                batch.draw(regBrillo.getTexture(), position.x - 0.2f, position.y - 0.2f,
                        1.1f * 0.5f, 1.1f * 0.5f, 1.1f, 1.1f, 1.0f, 1.0f, rotBrillo, regBrillo.getRegionX(),
                        regBrillo.getRegionY(), regBrillo.getRegionWidth(), regBrillo.getRegionHeight(),
                        false, false);

                batch.draw(regBolsa.getTexture(), position.x, position.y, origin.x, origin.y,
                        dimension.x, dimension.y, scale.x, scale.y, rotation, regBolsa.getRegionX(),
                        regBolsa.getRegionY(), regBolsa.getRegionWidth(), regBolsa.getRegionHeight(),
                        false, false);

                break;


            case GO:

                // All three coins share the current animation frame.
                regMonedas = animation.getKeyFrame(stateTime);

                // Coins sit at x - 0.4, x and x + 0.4. The middle one is 0.2 higher and slightly
                // bigger (0.4 against 0.35).
                batch.draw(regMonedas.getTexture(), position.x - 0.4f, position.y, origin.x, origin.y,
                        0.35f, 0.35f, 1.0f, 1.0f, 0, regMonedas.getRegionX(),
                        regMonedas.getRegionY(), regMonedas.getRegionWidth(), regMonedas.getRegionHeight(),
                        false, false);

                batch.draw(regMonedas.getTexture(), position.x, 0.2f + position.y, origin.x, origin.y,
                        0.4f, 0.4f, 1.0f, 1.0f, 0, regMonedas.getRegionX(),
                        regMonedas.getRegionY(), regMonedas.getRegionWidth(), regMonedas.getRegionHeight(),
                        false, false);

                batch.draw(regMonedas.getTexture(), position.x + 0.4f, position.y, origin.x, origin.y,
                        0.35f, 0.35f, 1.0f, 1.0f, 0, regMonedas.getRegionX(),
                        regMonedas.getRegionY(), regMonedas.getRegionWidth(), regMonedas.getRegionHeight(),
                        false, false);

                break;


        }
    }

    @Override
    public void update(float deltaTime) {

        super.update(deltaTime);

        switch (viewState) {
            case HID:
                if (timeLeftToAppear > 0) {
                    timeLeftToAppear -= deltaTime;
                }
                break;

            case SHOW:
                // A lerp by 0.5 * deltaTime covers a small fraction of the remaining gap each
                // frame, about 0.83% at 60 fps, so the bag eases in. A target x of -origin.x puts
                // the bag's center on x = 0.
                position.x = MathUtils.lerp(position.x, -origin.x, 0.5f * deltaTime);
                position.y = MathUtils.lerp(position.y, 0f, 0.5f * deltaTime);
                rotBrillo -= 50f * deltaTime % 360f;
                // Trace: at scale 0.81 with fac -0.8 and deltaTime 0.02, scale.y becomes 0.794. It
                // is clamped to 0.8 and fac turns to +0.8.
                scale.y += fac * deltaTime;
                if (scale.y < 0.8f) {
                    scale.y = 0.8f;
                    fac = -fac;
                } else if (scale.y > 1.0f) {
                    scale.y = 1.0f;
                    fac = -fac;
                }
                break;


            case GO:

                // Counts down the one-second pause set by setTouch. Any overshoot below zero is
                // set to -1.
                if (timeLeftToGo > 0) {
                    timeLeftToGo -= deltaTime;
                    if (timeLeftToGo < 0) {
                        timeLeftToGo = -1;
                    }
                }

                if (timeLeftToGo < 0) {
                    // A faster lerp (1.5 per second) heads toward (2, 3.5). Because the target y
                    // is above 3.0, the exit check below is always reached eventually.
                    position.x = MathUtils.lerp(position.x, 2, 1.5f * deltaTime);
                    position.y = MathUtils.lerp(position.y, 3.5f, 1.5f * deltaTime);
                    if (position.y > 3.0f) {
                        viewState = VIEW_STATE.HID;
                        timeLeftToAppear = 40;
                        velocity.set(0, 0);
                        // The reward is added only once per trip, because the state leaves GO in
                        // this same frame.
                        GamePreferences.instance.money += 500;

                        AudioManager.instance.play(Assets.instance.sounds.cash, GamePreferences.instance.sound ? 0.6f : 0f, 1);
                    }
                }

                break;
        }
    }

    public void setAppear(Vector2 pos) {
        // The call is ignored while the timer is still positive or the bag is already shown or
        // collected, so repeated calls don't move a visible bag.
        if (timeLeftToAppear < 0 && viewState == VIEW_STATE.HID) {
            viewState = VIEW_STATE.SHOW;
            position.set(pos);
            AudioManager.instance.play(Assets.instance.sounds.glass,
                    GamePreferences.instance.sound ? 1.0f : 0f, 2);
        }
    }

    public boolean isAppear() {
        return (viewState == VIEW_STATE.SHOW);
    }

    public void setTouch() {
        // Switches to GO whatever the current state is. Callers can check isAppear first.
        viewState = VIEW_STATE.GO;
        timeLeftToGo = 1.0f;

    }


}
