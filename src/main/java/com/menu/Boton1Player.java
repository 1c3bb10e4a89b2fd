/*
 * A menu button that draws the single-player region at 2.7 by 1 world units. After moveRight()
 * gives it a speed, it slides right until its centre reaches x = 0, where update() stops it.
 */
package com.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.util.AbstractGameObject;

// Clase Boton 1 Player, botón del menú que se desplaza hasta su posición.


public class Boton1Player extends AbstractGameObject {

    private TextureRegion regPlay;

    public Boton1Player() {
        init();
    }

    public void init() {

        dimension.set(2.7f, 1f);
        origin.set(dimension.x * 0.5f, dimension.y * 0.5f);

        regPlay = Assets.instance.levelDecoration.singlePlayer;

        // Establece los límites del objeto
        bounds.set(0, 0, dimension.x, dimension.y);

        // Velocidad definida
        terminalVelocity.set(6.0f, 6.0f);

    }


    public void render(SpriteBatch batch) {

        TextureRegion reg = regPlay;
        batch.draw(reg.getTexture(), position.x, position.y, origin.x,
                origin.y, dimension.x, dimension.y, scale.x, scale.y,
                rotation, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false,
                false);

    }



    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);

        // Snaps back once the centre passes x = 0. origin.x is 1.35, so a position.x of -1.2 gives
        // 0.15 > 0; position.x is reset to -1.35 and velocity and acceleration are set to zero.
        if (position.x + origin.x > 0) {
            position.x = 0 - origin.x;
            acceleration.x = 0;
            velocity.x = 0;
        }

    }

    public void moveRight() {
        velocity.x = 6.0f;
    }

}
