/*
 * Groups three bombs into one strike that drops them in a row around a point and shows the whole
 * group for 10 seconds. The bombs are updated and rendered only while the group is shown. Any
 * explosion or effect still running when the 10 seconds end is no longer drawn or advanced.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Bombardeo implements Disposable {

    private enum VIEW_STATE {SHOW, HID}

    private Array<Bomba> bombas;

    /**
     * Seconds until the group hides, or -1 when no countdown runs.
     */
    private float timeLeftToHid;

    private VIEW_STATE viewState;

    public Bombardeo() {
        init();
    }

    public void init() {
        // Exactly three bombs are created, matching the indices 0 to 2 that show uses.
        bombas = new Array<Bomba>();
        Bomba b = new Bomba();
        b.position.set(0, 0);
        bombas.add(b);
        b = new Bomba();
        b.position.set(0, 0);
        bombas.add(b);
        b = new Bomba();
        b.position.set(0, 0);
        bombas.add(b);


        viewState = VIEW_STATE.HID;

        timeLeftToHid = -1;
    }

    public void render(SpriteBatch batch) {

        if (viewState != VIEW_STATE.HID)
            for (Bomba ob : bombas) {
                ob.render(batch);
            }
    }

    public void update(float deltaTime) {

        switch (viewState) {
            case SHOW:
                for (Bomba ob : bombas) {
                    ob.update(deltaTime);
                }
                if (timeLeftToHid > 0) {
                    timeLeftToHid -= deltaTime;
                    if (timeLeftToHid < 0) {
                        timeLeftToHid = -1;
                        viewState = VIEW_STATE.HID;
                    }
                }
                break;
        }
    }

    public void show(float posX, float posY) {
        // Trace: show(2, 1) drops bombs at x = 1.3, 2 and 2.7, exploding at heights 0, 1 and 0, so
        // the outer bombs burst lower.
        bombas.get(0).show(posX - 0.7f, posY - 1);
        bombas.get(1).show(posX, posY);
        bombas.get(2).show(posX + 0.7f, posY - 1);
        AudioManager.instance.play(Assets.instance.sounds.falling,
                GamePreferences.instance.sound ? 1.0f : 0f, 2);
        // Calling show again restarts the 10 second window and re-drops all three bombs.
        timeLeftToHid = 10;
        viewState = VIEW_STATE.SHOW;

    }

    @Override
    public void dispose() {
        for (Bomba ob : bombas) {
            ob.dispose();
        }
    }

}
