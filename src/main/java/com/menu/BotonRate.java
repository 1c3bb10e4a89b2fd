package com.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.util.AbstractGameObject;

// Clase Boton Rate, objeto simple sin lógica, solo para el renderizado y poco más.

public class BotonRate extends AbstractGameObject {

    private TextureRegion regRate;

    public BotonRate() {
        init();
    }

    public void init() {

        // One world unit square with a centred origin for scale and rotation.
        dimension.set(1, 1);

        // Centra origen
        origin.set(dimension.x * 0.5f, dimension.y * 0.5f);

        // Requires Assets to have finished loading.
        regRate = Assets.instance.levelDecoration.btnRate;

        // Establece los límites del objeto
        bounds.set(0, 0, dimension.x, dimension.y);

    }


    public void render(SpriteBatch batch) {

        TextureRegion reg = regRate;
        batch.draw(reg.getTexture(), position.x, position.y, origin.x,
                origin.y, dimension.x, dimension.y, scale.x, scale.y,
                rotation, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false,
                false);
    }
}
