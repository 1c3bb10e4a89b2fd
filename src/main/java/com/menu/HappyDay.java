/*
 * Draws one region over a fixed 320 by 320 area with its lower left corner at (80, 250), flipped
 * vertically, but only while show is true; show starts out false.
 */
package com.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HappyDay {

    private TextureRegion regFondo;
    public boolean show;


    public HappyDay() {
        init();
    }

    public void init() {

        regFondo = Assets.instance.levelDecoration.happyDay;
        show = false;

    }


    public void render(SpriteBatch batch) {
        if (show){
            TextureRegion reg = regFondo;
            batch.draw(reg.getTexture(), 80, 250, 0, 0,
                    320, 320, 1f, 1f, 0, reg.getRegionX(),
                    reg.getRegionY(), reg.getRegionWidth(),
                    reg.getRegionHeight(), false, true);
        }


    }
}
