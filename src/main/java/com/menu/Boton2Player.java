/*
 * A menu button that draws the multi-player region at 2.6 by 0.85 world units and 30% opacity.
 * After moveLeft() sets its speed, it slides left and stops with its centre at x = 0.
 */
package com.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.util.AbstractGameObject;

public class Boton2Player extends AbstractGameObject {

    private TextureRegion regPlay;

    public Boton2Player() {
        init();
    }

    public void init() {

        dimension.set(2.6f, 0.850f);
        origin.set(dimension.x * 0.5f, dimension.y * 0.5f);

        regPlay = Assets.instance.levelDecoration.multiPlayer;

        // Establece los límites del objeto
        bounds.set(0, 0, dimension.x, dimension.y);

        // Velocidad definida
        terminalVelocity.set(6.0f, 6.0f);

    }


    public void render(SpriteBatch batch) {
        batch.setColor(1.0f, 1.0f, 1.0f, 0.3f);
        TextureRegion reg = regPlay;
        batch.draw(reg.getTexture(), position.x, position.y, origin.x,
                origin.y, dimension.x, dimension.y, scale.x, scale.y,
                rotation, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false,
                false);
        // Opacity is set back to full after drawing, so later draws in the same batch are not
        // faded.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

    }



    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);

        // origin.x is 1.3, so a position.x of -1.5 gives -0.2 < 0; position.x is reset to -1.3 and
        // the motion is stopped.
        if (position.x + origin.x < 0) {
            position.x = 0 - origin.x;
            acceleration.x = 0;
            velocity.x = 0;
        }

    }

    public void moveLeft() {
        velocity.x = -6.0f;
    }
}
