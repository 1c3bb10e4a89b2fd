package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.Assets;
import com.util.AbstractGameObject;

/**
 * Una ola del tsunami; Tsunami la coloca y le da velocidad en x.
 */
public class Ola extends AbstractGameObject {

	private TextureRegion reg;

	public Ola()	{
		init();
	}

	public void init (){
		// 4 x 1 world units, with the origin at the centre for scale and rotation.
		dimension.set(4.0f, 1.0f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		reg = Assets.instance.levelDecoration.ola;
		// Bounds are relative to position and cover the whole wave.
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
		// Tsunami la mueve a 4 unidades por segundo.
		terminalVelocity.set(4.0f, 3.0f);
	}

	@Override
	public void render(SpriteBatch batch)	{
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

}
