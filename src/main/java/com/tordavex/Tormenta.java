package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.menu.Assets;
import com.util.AudioManager;
import com.util.GamePreferences;

/**
 * Cada nube es nombrada desde izquierda a derecha y desde arriba hasta abajo
 * como: nube1,nube2,nube3...
 * Esta clase se encarga de activar y mover las nubes.
 */
public class Tormenta {

    /**
     * Exactly eight clouds. show() reaches indices 0 to 7 directly, so init must keep adding all
     * eight in this order.
     */
    private Array<Nube> nubes;      // varios objetos nube / tormenta.
    private TextureRegion  regSombra;         // sombras de cada nube
    // Estados efecto Tormenta.
    private enum VIEW_STATE { SHOW, HID, GO };
    /**
     * Lifecycle: HID, then SHOW (from show()), then GO, then back to HID. A timer of -1 means it
     * is not running.
     */
    private VIEW_STATE viewState;
    // Tiempos para la visualización de los estados
    private float timeLeftToHid, timeLeftToGo, timeLeftTrueno;
    private float alpha;

    public Tormenta() {
        init();
    }

    /** Inicia la tormenta al estado inicial del juego. */
    public void init(){
        Nube nube;
        nubes = new Array<Nube>();

        nube = new Nube();
        // Indices 0 to 3 start on the left (-5) and 4 to 7 on the right (5). show() resets these
        // positions anyway.
        nube.position.set(-5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(-5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(-5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(-5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        nube = new Nube();
        nube.position.set(5, 0);
        nube.posInit.set(nube.position);
        nubes.add(nube);

        viewState = VIEW_STATE.HID;
        timeLeftToHid = -1;
        timeLeftToGo = -1;

        // Alpha stays at 1 except during GO, and is set back to 1 when the storm hides.
        alpha = 1;
        timeLeftTrueno = -1;

        regSombra = Assets.instance.levelDecoration.nubeSombra;
    }

    /** Renderizamos la imagen de la tormenta */
    public void render(SpriteBatch batch) {
        // A hidden storm draws nothing, not even the shadows.
        if (viewState ==VIEW_STATE.HID) return;

        // Aplicamos la transparencia actual.
        batch.setColor(1, 1, 1, alpha);
        // Renderizamos las sombras de las nubes.
        for (Nube nube : nubes) {
            // Shadows are drawn in a first pass, one unit below each cloud, so that no cloud is
            // covered by another cloud's shadow.
            batch.draw(regSombra.getTexture(),
                    nube.position.x,
                    nube.position.y - 1,
                    nube.origin.x, nube.origin.y,
                    2, 1,
                    1, 1,
                    0,
                    regSombra.getRegionX(),
                    regSombra.getRegionY(),
                    regSombra.getRegionWidth(),
                    regSombra.getRegionHeight(),
                    false, false);
        }
        // Renderizamos dichas nubes.
        for (Nube nube : nubes) {
            nube.render(batch);
        }
        // restauramos el color opaco.
        batch.setColor(1, 1, 1, 1);
    }

    /** Actualizamos el movimiento desde que se muestra hasta que desaparece. */
    public void update(float deltaTime) {
        switch (viewState) {
            case SHOW:
                //actualizamos el movimiento de las nubes.
                for (Nube nube : nubes) {
                    nube.update(deltaTime);
                }
                //retiramos la tormenta cuando acaba el tiempo leftToGo.
                if (timeLeftToGo > 0) {
                    // A timer only counts down while it is positive. After it expires it is set to
                    // -1, so it fires just once.
                    timeLeftToGo -= deltaTime;
                    if (timeLeftToGo < 0) {
                        // While leaving, the clouds accelerate to the left for 3 s and their
                        // lightning is removed.
                        timeLeftToHid = 3;
                        timeLeftToGo = -1;
                        viewState = VIEW_STATE.GO;
                        for (Nube nube : nubes) {
                            nube.acceleration.x = -1.5f;
                            nube.quitRayo();
                        }
                    }
                }
                // Activamos el sonido del trueno.
                if (timeLeftTrueno > 0) {
                    timeLeftTrueno -= deltaTime;
                    if (timeLeftTrueno < 0) {
                        // The thunder plays 2 s after show(). With sound disabled it still plays,
                        // but at volume 0.
                        AudioManager.instance.play (Assets.instance.sounds.rayo, GamePreferences.instance.sound ? 0.4f : 0, 1.5f);
                        timeLeftTrueno=-1;
                    }
                }
                break;
            case GO:
                // Fades at 0.3 per second, so after the 3 s exit alpha is about 1 - 0.9 = 0.1 and
                // is then reset to 1 on hiding.
                alpha -= 0.3f*deltaTime;
                alpha = MathUtils.clamp(alpha, 0.0f, 1.0f);
                //Actualizamos el movimiento de las nubes
                for (Nube nube : nubes) {
                    nube.update(deltaTime);
                }
                // ocultar el efecto tormenta cuando acaba el tiempo leftToHid
                if (timeLeftToHid > 0) {
                    timeLeftToHid -= deltaTime;
                    if (timeLeftToHid < 0 ) {
                        timeLeftToHid = -1;
                        alpha = 1.0f;
                        viewState = VIEW_STATE.HID;
                    }
                }
                break;
        }
    }

    /** Método que prepara las nubes para mostrar la tormenta en el sitio deseado
     * @param posX Posición horizontal (no se usa)
     * @param posY Altura de las nubes.
     */
    public void show(float posX, float posY) {
        // Motion left over from an earlier exit must be cleared, or the clouds would keep
        // drifting.
        for (Nube nube : nubes) {
            nube.acceleration.set(0, 0);
            nube.velocity.set(0, 0);
        }
        //Tormenta en la parte izquierda.
        nubes.get(0).position.set(-5, 1.1f+posY);
        // Each cloud is placed off to one side and then sent to its target x. The left group ends
        // between -2.5 and -0.5, the right group between 0 and 2.
        nubes.get(0).moveTo(-2f);
        nubes.get(1).position.set(-3, posY + 1);
        nubes.get(1).moveTo(-0.5f);
        nubes.get(2).position.set(-5.5f, posY + 0.7f);
        nubes.get(2).moveTo(-1);
        nubes.get(3).position.set(-3.5f, posY + 0.5f);
        nubes.get(3).moveTo(-2.5f);

        //Tormenta en la parte derecha.
        nubes.get(4).position.set(5, posY + 1);
        nubes.get(4).moveTo(0.5f);
        nubes.get(5).position.set(3, 1.2f+posY);
        nubes.get(5).moveTo(2f);
        nubes.get(6).position.set(5.5f, posY + 0.7f);
        nubes.get(6).moveTo(1f);
        nubes.get(7).position.set(3.5f, posY + 0.5f);
        nubes.get(7).moveTo(0f);

        // The storm stays 5 s in SHOW; the thunder sounds at 2 s.
        timeLeftToGo = 5;
        timeLeftTrueno = 2;
        viewState=VIEW_STATE.SHOW;
    }

}
