package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/* Esta clase se encarga de generar el tsunami.
 * Además de las olas tiene un efecto particular de gotas.
 */
public class Tsunami implements Disposable {

    // Cada ola es nombrada desde izquierda a derecha y desde arriba hasta abajo
    // como: ola1,ola2,ola3...
    private Array<Ola> olas;      // objetos ola / tsunami.
    // Estados efecto tsunami.
    private enum VIEW_STATE { SHOW, HID };
    /**
     * HID also serves as the waiting state before appearing, while timeLeftToShow counts down.
     */
    private VIEW_STATE viewState;
    // Tiempos para la visualización de los estados
    private float timeLeftToHid, timeLeftToShow;
    public ParticleEffect agua = new ParticleEffect();

    public Tsunami() {
        init();
    }

    /** Inicia el tsunami al estado inicial del juego. */
    public void init() {
        Ola ola;
        olas = new Array<Ola>();

        // Three waves whose x values in posInit are reused by every show().
        ola = new Ola();
        ola.position.set(-3.5f, 0);
        ola.posInit.set(ola.position);
        olas.add(ola);

        ola = new Ola();
        ola.position.set(-5.5f, 0);
        ola.posInit.set(ola.position);
        olas.add(ola);

        ola = new Ola();
        ola.position.set(-4.5f, 0);
        ola.posInit.set(ola.position);
        olas.add(ola);

        viewState = VIEW_STATE.HID;
        timeLeftToHid = -1;
        timeLeftToShow = -1;

        agua.load(Gdx.files.internal("particle/gotas.pfx"), Gdx.files.internal("particle"));
        // The drops are emitted at a fixed point (0, 2), independent of where the waves are.
        agua.setPosition(0, 2);
    }

    /** Renderizamos la imagen del tsunami */
    public void render(SpriteBatch batch) {
        if (viewState ==VIEW_STATE.HID) return;

        // Renderizamos dichas olas.
        for (Ola ola : olas) {
            ola.render(batch);
        }
    }

    /** Actualizamos el movimiento desde que se muestra hasta que desaparece. */
    public void update(float deltaTime) {
        // Drops are updated in every state, so started particles keep animating after the waves
        // hide.
        agua.update(deltaTime);
        switch (viewState) {
            case SHOW:
                //actualizamos el movimiento de las olas.
                for (Ola ola : olas) {
                    ola.update(deltaTime);
                }
                //ocultamos el tsunami cuando acaba el tiempo leftToHid.
                if (timeLeftToHid >0) {
                    // The waves move for 5 s and then stop, with velocity set to 0, as they hide.
                    timeLeftToHid -= deltaTime;
                    if (timeLeftToHid<0){
                        timeLeftToHid=-1;
                        viewState = VIEW_STATE.HID;
                        for (Ola ola : olas){
                            ola.velocity.x = 0;
                        }
                    }
                }
                break;
            case HID:
                //mostramos el tsunami cuando se cumple el tiempo leftToShow
                if (timeLeftToShow > 0) {
                    timeLeftToShow -= deltaTime;
                    if (timeLeftToShow < 0 ) {
                        timeLeftToShow = -1;
                        timeLeftToHid = 5;
                        viewState = VIEW_STATE.SHOW;
                        for (Ola ola : olas) {
                            // The waves move right at 4 units per second, covering about 20 units
                            // in the 5 s shown.
                            ola.velocity.x = 4;
                        }
                        agua.start();
                        // The duration is set right after the effect starts.
                        agua.setDuration(2000);
                    }
                }
                break;
        }
    }

    /**
     * Método que prepara las olas para mostrar el tsunami en el sitio deseado
     * @param posY Altura de las olas.
     */
    public void show(float posY) {
        // The waves are stacked downward by 0.5 each. With posY = 1 they sit at 1.2, 0.7 and 0.2.
        float pos = posY + 0.2f;
        for (Ola ola : olas) {
            ola.position.set(ola.posInit.x, pos);
            pos -= 0.5f;
        }
        // The tsunami appears 1 s after show(). Calling it again during SHOW hides the waves and
        // restarts the delay.
        timeLeftToShow = 1;
        viewState = VIEW_STATE.HID;
    }

    @Override
    public void dispose () {
        agua.dispose();
    }


}
