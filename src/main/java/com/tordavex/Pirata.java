/*
 * Drives one randomly chosen enemy that drifts down the screen as a swimmer, a boat or a barrel,
 * each with its own sprite, life, score value and particle effects. init rolls the type and resets
 * every timer and flag. The owner then calls update each frame and render with a batch, and moves
 * the enemy on through setHited, setOla, setAttack, setTsunami, setElectro or setBooms. Those
 * entry points switch viewState, and update counts down the matching timer until it changes state,
 * usually ending in DESTROY and then DIED. Boats also own a Bola that update fires downward once
 * they are low enough.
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

public class Pirata extends AbstractGameObject implements Disposable {

    /**
     * Body type chosen in init; it fixes sprite, size, life, score and the horizontal steering
     * rule used in movimiento.
     */
    public enum TYPE_PIRATA{
        NADANDO, ENBARCA, ENBARRIL
    }

    /**
     * Behaviour state read by render and update; isDead counts both DESTROY (fading out) and DIED
     * (not drawn) as dead.
     */
    public enum VIEW_STATE{
        NORMAL, DESTROY, OLA, WAIT, DIED, ATTACK, TSUNAMI, BOOM, ELECTRO
    }

    /**
     * life counts remaining hits; lifePercent is life over the starting life, e.g. a boat after
     * one hit has 2/3.
     */
    public float life, lifePercent;
    public int valor;
    public TYPE_PIRATA typePirata;
    public VIEW_STATE viewState;

    private TextureRegion reg,  regBocadillo, regValor, regDead, regElectro;

    private final float degressPerSecond = 10.0f;
    private float shakeAmplitudeDegress;

    /**
     * Countdown timers in seconds; -1 means not running, and each is only decremented while
     * positive, so its expiry fires once.
     */
    private float timeLeftOla;
    private float timeLeftDestroy;
    private float timeLeftAttacking;
    private float timeLeftTsunami;
    private float timeLeftToBoom;
    private float timeLeftToElectro;
    private float timeLeftToShot;
    private float totalLife;
    /**
     * alphaDestroy fades the dead sprite; posValor is the world y of the floating score label.
     */
    private float alphaDestroy;
    private float rot;
    private float posValor;

    /**
     * fac picks the swing direction of the wave shake, bocadillo shows the speech bubble, breathe
     * lets the one-off growl play once, reverse flips the sprite horizontally, and tsunami sends a
     * finished wave into TSUNAMI.
     */
    private boolean fac;
    private boolean bocadillo;
    private boolean breathe;
    private boolean reverse;
    private boolean tsunami;

    public Bola bola;

    private ParticleEffect hit1 = new ParticleEffect(), hit2 = new ParticleEffect();
    private Explosion explosion;

    /**
     * Four corner points of the collision rectangle, relative to position, handed to poligono in
     * init.
     */
    public float [] vertices = new float[8];
    private final float VELOCITY;

    public Pirata(){
        // Downward speed grows with the saved level, e.g. level 3 gives 0.22 + 0.06 = 0.28 units
        // per second.
        VELOCITY = 0.22f + 0.02f * GamePreferences.instance.level;
        init();
    }

    public void init(){
        // random(0,2) is inclusive, so each type comes out one time in three; case 0 then splits
        // evenly between two swimmer sprites that share the NADANDO type.
        switch (MathUtils.random(0,2)) {
            case 0://NADANDO
                if (MathUtils.randomBoolean()) {
                    setAnimation(Assets.instance.animaciones.nadando);
                    typePirata = TYPE_PIRATA.NADANDO;
                    dimension.set(1.2f, 1.1f);
                    regDead = Assets.instance.animaciones.nadandoDead;
                }else{
                    setAnimation(Assets.instance.animaciones.pulpo);
                    typePirata = TYPE_PIRATA.NADANDO;
                    dimension.set(1.0f, 1.1f);
                    regDead = Assets.instance.animaciones.pulpoDead;
                }
                reverse = MathUtils.randomBoolean();
                position.x = MathUtils.random(-2f, 1.5f);
                regValor = Assets.instance.levelDecoration.valor50;
                valor = 50;
                life = 1.0f;
                totalLife = life;
                hit1.load(Gdx.files.internal("particle/humo.pfx"), Gdx.files.internal("particle"));
                break;
            case 1://BARCA
                setAnimation(Assets.instance.animaciones.barca);
                typePirata = TYPE_PIRATA.ENBARCA;
                dimension.set(1.75f, 1.45f);
                position.x = MathUtils.random(-2f, 2f);
                // Boats start drifting left or right at random; movimiento then turns them back at
                // x -2.1 and 0.5.
                acceleration.x = MathUtils.randomBoolean() ? 0.1f : -0.1f;
                bola = new Bola(true);
                // Parks the cannonball far off screen until the first shot repositions it.
                bola.position.set(100, 100);
                bola.terminalVelocity.set(8,8);
                regDead = Assets.instance.animaciones.barcaDead;
                regValor = Assets.instance.levelDecoration.valor200;
                valor = 200;
                life = 3.0f;
                totalLife = life;
                reverse = false;
                hit1.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
                break;
            case 2://BARRIL
                setAnimation(Assets.instance.animaciones.barril);
                typePirata = TYPE_PIRATA.ENBARRIL;
                dimension.set(1f, 1.35f);
                position.x = MathUtils.random(-1.5f, 1f);
                acceleration.x = MathUtils.randomBoolean() ? 0.2f : -0.2f;
                velocity.x = MathUtils.random(-0.4f, 0.4f);
                regDead = Assets.instance.animaciones.barrilDead;
                regValor = Assets.instance.levelDecoration.valor100;
                valor = 100;
                life = 2.0f;
                totalLife = life;
                reverse = false;
                hit1.load(Gdx.files.internal("particle/hit.pfx"), Gdx.files.internal("particle"));
                break;
        }
        // The splash effect is shared by all types and flipped vertically.
        hit2.load(Gdx.files.internal("particle/agua.pfx"), Gdx.files.internal("particle"));
        hit2.setFlip(false, true);
        explosion = new Explosion();
        switch(MathUtils.random(1,4)){
            case 1:
                regBocadillo = Assets.instance.levelDecoration.bocadillo1;
                break;
            case 2:
                regBocadillo = Assets.instance.levelDecoration.bocadillo2;
                break;
            case 3:
                regBocadillo = Assets.instance.levelDecoration.bocadillo3;
                break;
            case 4:
                regBocadillo = Assets.instance.levelDecoration.bocadillo4;
                break;
        }
        regElectro = Assets.instance.animaciones.electro;
        // A random start point in the animation keeps several enemies from moving in step.
        stateTime = MathUtils.random(0f,1f);
        posValor = 0.5f;
        lifePercent = 1.0f;
        rotation = 0;
        rot = 0;
        fac = true;
        bocadillo = false;
        tsunami = false;
        breathe = true;
        alphaDestroy = 1f;
        timeLeftOla = -1;
        timeLeftDestroy = -1;
        timeLeftAttacking = -1;
        timeLeftTsunami = -1;
        timeLeftToBoom = -1;
        timeLeftToElectro = -1;
        // The first shot comes 5 to 10 seconds after the boat is low enough to fire; later shots
        // use a fixed 6.5.
        timeLeftToShot = MathUtils.random(5,10);
        viewState = VIEW_STATE.NORMAL;
        velocity.y = -VELOCITY;
        terminalVelocity.set(0.42f, 0.42f);
        // The collision box covers the middle of the sprite, 20% to 80% across and 30% to 70% up.
        // The vertices use bounds.width and bounds.height as the far corner, so a boat of 1.75 by
        // 1.45 gets corners (0.35, 0.435) and (1.4, 1.015).
        bounds.set(dimension.x *0.2f, dimension.y * 0.3f, dimension.x * 0.8f, dimension.y * 0.7f);
        origin.set(dimension.x / 2.0f, dimension.y / 2.0f);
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

    /**
     * Draws by state: DESTROY shows the dead frame fading, with particles, bubble, score label and
     * explosion; DIED draws nothing; ELECTRO swaps to the shock frame in its last second; every
     * other state draws the current animation frame.
     */
    @Override
    public void render(SpriteBatch batch) {
        switch (viewState){
            case DESTROY:
                batch.setColor(1, 1, 1, alphaDestroy);
                batch.draw(regDead.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
                        rotation, regDead.getRegionX(), regDead.getRegionY(), regDead.getRegionWidth(), regDead.getRegionHeight(), reverse, false);
                hit2.draw(batch);
                hit1.draw(batch);
                if(bocadillo) batch.draw(regBocadillo.getTexture(), position.x + dimension.x * 0.5f, position.y + dimension.y, origin.x,
                        origin.y, 0.7f, 0.6f, 1, 1, 0, regBocadillo.getRegionX(), regBocadillo.getRegionY(), regBocadillo.getRegionWidth(),
                        regBocadillo.getRegionHeight(), false, false);
                // Colour is restored before the score label so the label stays fully opaque while
                // the body fades.
                batch.setColor(1, 1, 1, 1);
                batch.draw(regValor.getTexture(), position.x + 0.3f, posValor, 0f, 0f, 0.75f, 0.3f, 1, 1,
                        0, regValor.getRegionX(), regValor.getRegionY(), regValor.getRegionWidth(), regValor.getRegionHeight(), false, false);
                explosion.render(batch);
                break;
            case DIED:
                break;
            case ELECTRO:
                // In the final second of the shock, the electro frame is flipped at random on each
                // draw, which makes it flicker.
                if (timeLeftToElectro < 1.0f){
                    batch.draw(regElectro.getTexture(), position.x, position.y, origin.x, origin.y, 1.0f, 1.3f, scale.x, scale.y, rotation,
                            regElectro.getRegionX(), regElectro.getRegionY(), regElectro.getRegionWidth(), regElectro.getRegionHeight(),
                            MathUtils.randomBoolean(), false);
                }else {
                    reg = animation.getKeyFrame(stateTime);
                    batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
                            rotation,
                            reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), reverse, false);
                }
                break;
            default:
                reg = animation.getKeyFrame(stateTime);
                batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
                        rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), reverse, false);
                hit2.draw(batch);
                hit1.draw(batch);
                if(bocadillo) batch.draw(regBocadillo.getTexture(), position.x + dimension.x * 0.5f, position.y + dimension.y, origin.x,
                        origin.y, 0.7f, 0.6f, 1, 1, 0, regBocadillo.getRegionX(), regBocadillo.getRegionY(), regBocadillo.getRegionWidth(),
                        regBocadillo.getRegionHeight(), false, false);
                explosion.render(batch);
        }

    }

    /**
     * Particles, explosion and the boat's ball advance every frame whatever the state; then the
     * state timers run, and only NORMAL and OLA go on to shooting and movement.
     */
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        hit1.setPosition( position.x + origin.x, position.y + origin.y);
        hit1.update(deltaTime);
        hit2.setPosition( position.x + origin.x, position.y);
        hit2.update(deltaTime);
        explosion.update(deltaTime);
        if (typePirata == TYPE_PIRATA.ENBARCA)bola.update(deltaTime);
        // scale.x eases toward -1 when moving left and toward +1 otherwise at 5 per second, so a
        // full turn takes 0.4 seconds and the sprite mirrors smoothly.
        if (velocity.x < 0){
            scale.x -= 5.0f * deltaTime;
            if (scale.x < -1.0f) scale.x = -1.0f;
        }else{
            scale.x  += 5.0f * deltaTime;
            if (scale.x > 1.0f) scale.x = 1.0f;
        }
        switch (viewState){
            case DESTROY:
                // Alpha drops 0.4 per second, so after the 2 second DESTROY timer it is about 0.2
                // when the state becomes DIED and the body stops drawing.
                alphaDestroy -= 0.4f * deltaTime;
                alphaDestroy = MathUtils.clamp(alphaDestroy, 0, 1);
                if (timeLeftDestroy > 0){
                    timeLeftDestroy -= deltaTime;
                    if(timeLeftDestroy < 0){
                        velocity.y = 0;
                        viewState = VIEW_STATE.DIED;
                    }
                }
                // The score label rises half a unit per second while the body fades.
                posValor += 0.5f * deltaTime;
                return;
            case OLA:
                // The swing amplitude shrinks from 10 by 2 per second, reaching 6 after a plain 2
                // second wave; rot moves 10 per second in the chosen direction and its sine scales
                // the rotation.
                shakeAmplitudeDegress -= 2.0f * deltaTime;
                if (fac) rot = (rot + degressPerSecond * deltaTime) % 360;
                else rot = (rot - degressPerSecond * deltaTime) % 360;
                rotation = MathUtils.sin(rot) * shakeAmplitudeDegress;
                if (timeLeftOla > 0){
                    timeLeftOla -= deltaTime;
                    if (timeLeftOla < 0){
                        timeLeftOla = -1;
                        rotation = 0;
                        rot = 0;
                        // Sinking resumes at a fixed 0.2, not the level-based speed set in init.
                        velocity.y = -0.2f;
                        bocadillo = false;
                        if(tsunami) {
                            viewState = VIEW_STATE.TSUNAMI;
                            AudioManager.instance.play(Assets.instance.sounds.zombie2,(GamePreferences.instance.sound)? 0.6f:0,
                                    MathUtils.random(0.5f, 1.5f));
                        }else{
                            viewState = VIEW_STATE.NORMAL;
                        }
                    }
                }
                break;
            case ATTACK:
                // After 5 seconds of attacking the enemy goes straight to DIED, without setHited
                // and without the destroy animation.
                if (timeLeftAttacking > 0){
                    timeLeftAttacking -= deltaTime;
                    if (timeLeftAttacking < 0){
                        timeLeftAttacking = -1;
                        viewState = VIEW_STATE.DIED;
                    }
                }
                return;
            case TSUNAMI:
                // Spins a full turn per second while being swept right at 3 units per second, with
                // terminalVelocity.x raised to match.
                rotation = (rotation - (deltaTime * 360)) % 360;
                terminalVelocity.x = 3.0f;
                velocity.x = 3.0f;
                if (timeLeftTsunami > 0){
                    timeLeftTsunami -= deltaTime;
                    if (timeLeftTsunami < 0){
                        timeLeftTsunami = -1;
                        timeLeftDestroy = 2.0f;
                        viewState = VIEW_STATE.DESTROY;
                    }
                }

                return;
            case BOOM:
                // When the 2 second fuse ends setHited runs; life is already -1 from setBooms, so
                // that hit drops it to -2 and takes the DESTROY branch, and the valor it returns
                // again is ignored here.
                if (timeLeftToBoom > 0){
                    timeLeftToBoom -= deltaTime;
                    if (timeLeftToBoom < 0){
                        timeLeftToBoom = -1;
                        setHited();
                    }
                }
                return;
            case ELECTRO:
                // Same pattern as BOOM, using the 3 to 4.5 second delay set by setElectro.
                if (timeLeftToElectro > 0){
                    timeLeftToElectro -= deltaTime;
                    if (timeLeftToElectro < 0){
                        timeLeftToElectro = -1;
                        setHited();
                    }
                }
                return;
            case NORMAL:
                break;
            default:
                return;
        }
        // Only NORMAL and OLA reach this point: shooting and movement
        if(typePirata == TYPE_PIRATA.ENBARCA  && position.y < 4.0f){
            // Boats fire only while their y is below 4; above that line the countdown does not
            // run.
            timeLeftToShot -= deltaTime;
            if (timeLeftToShot < 0){
                // Centres the ball on the boat's centre before sending it down at 2.5 units per
                // second.
                bola.resetBola(position.x + origin.x - bola.origin.x, position.y + origin.y - bola.origin.y);
                bola.setVisible(true);
                bola.velocity.y = -2.5f;
                timeLeftToShot = 6.5f;
                AudioManager.instance.play(Assets.instance.sounds.hit, (GamePreferences.instance.sound)? 0.7f:0);
                AudioManager.instance.play(Assets.instance.sounds.zombie3, (GamePreferences.instance.sound)? 1.0f:0,
                        MathUtils.random(0.7f, 1.5f));
            }
        }else if(position.y < 4.0f && breathe){
            AudioManager.instance.play(Assets.instance.sounds.zombie3, (GamePreferences.instance.sound)? 1.0f:0,
                    MathUtils.random(0.7f, 1.5f));
            breathe = false;
        }
        movimiento();
    }

    /**
     * Horizontal steering: swimmers get none here, boats flip acceleration at the edges of x -2.1
     * to 0.5, and barrels flip it whenever speed reaches terminalVelocity.x in either direction.
     */
    private void movimiento(){
        switch (typePirata){
            case NADANDO:
                break;
            case ENBARCA:
                if (position.x < -2.1f){
                    acceleration.x = 0.1f;
                }else if(position.x > 0.5f){
                    acceleration.x = -0.1f;
                }
                break;
            case ENBARRIL:
                if (velocity.x >= terminalVelocity.x || velocity.x <= -terminalVelocity.x){
                    acceleration.x = -acceleration.x;
                }
                break;
        }
    }

    /**
     * Takes one point of life and plays the hit effect and the explosion. It returns valor only on
     * the hit that brings life to zero or below, and 0 otherwise. For example, a boat goes 3, 2,
     * 1, and the third hit reaches 0 and returns 200.
     */
    public int setHited(){
        int returnValue = 0;
        life-=1f;
        lifePercent = life / totalLife;
        hit1.start();
        hit1.setDuration(500);
        explosion.show(position.x, position.y);
        if (life <= 0){
            returnValue = valor;
            viewState = VIEW_STATE.DESTROY;
            reverse = MathUtils.randomBoolean();
            timeLeftDestroy = 2.0f;
            velocity.y = -0.1f;
            velocity.x = 0.0f;
            // posValor started at 0.5, so the label appears half a unit above the enemy's y at the
            // moment of death.
            posValor += position.y;
            hit2.start();
            hit2.setDuration(1000);
            AudioManager.instance.play(Assets.instance.sounds.zombie2, (GamePreferences.instance.sound)? 0.6f:0, 1.5f);
        }
        return returnValue;
    }
    public void resetBola(){
        bola.resetBola(100,100);
        bola.setVisible(false);
    }

    /**
     * Stops the enemy and shakes it for 2 seconds; only a roll of 5 out of 1 to 5 shows the speech
     * bubble, with a growl.
     */
    public void setOla(){
        viewState = VIEW_STATE.OLA;
        velocity.y = 0;
        timeLeftOla = 2.0f;
        fac = MathUtils.randomBoolean();
        bocadillo = MathUtils.random(1,5) > 4;
        shakeAmplitudeDegress = 10.0f;
        if (bocadillo)AudioManager.instance.play(Assets.instance.sounds.zombie1,(GamePreferences.instance.sound)? 0.6f:0,
                MathUtils.random(0.7f, 1.5f));
    }

    /**
     * Only a NORMAL enemy can start attacking; in any other state the call does nothing.
     */
    public void setAttack(){
        if (viewState == VIEW_STATE.NORMAL){
            viewState = VIEW_STATE.ATTACK;
            velocity.set(0,0);
            timeLeftAttacking = 5.0f;
        }
    }

    /**
     * Reuses the wave shake, shortened to 1 second with the bubble forced on, then TSUNAMI for 1
     * second and then DESTROY. Life is set to -1 and the score is returned at once, because this
     * path never calls setHited.
     */
    public int setTsunami(){
        setOla();
        bocadillo = true;
        timeLeftOla = 1.0f;
        timeLeftTsunami = 1.0f;
        tsunami = true;
        life = -1.0f;
        return valor;
    }

    /**
     * Scores immediately and marks life -1; update calls setHited after 3 to 4.5 seconds to start
     * the destroy sequence.
     */
    public int setElectro(){
        life = -1;
        viewState = VIEW_STATE.ELECTRO;
        timeLeftToElectro = MathUtils.random(3f,4.5f);
        return valor;
    }

    /**
     * Works like setElectro but with a fixed 2 second fuse.
     */
    public int setBooms(){
        life = -1;
        viewState = VIEW_STATE.BOOM;
        timeLeftToBoom = 2.0f;
        return valor;
    }

    public boolean isAttack(){ return viewState == VIEW_STATE.ATTACK; }

    public boolean isDead(){ return viewState == VIEW_STATE.DIED || viewState == VIEW_STATE.DESTROY; }

    public boolean isBarca(){ return typePirata == TYPE_PIRATA.ENBARCA; }

    public boolean isBoom(){ return viewState == VIEW_STATE.BOOM; }

    public boolean isElectro(){ return viewState == VIEW_STATE.ELECTRO; }

    public boolean isTsunami(){ return viewState == VIEW_STATE.TSUNAMI; }

    /**
     * Every enemy deals the same constant damage of 2.
     */
    public int getDamage(){ return 2; }

    @Override
    public void dispose(){
        hit1.dispose();
        hit2.dispose();
    }
}
