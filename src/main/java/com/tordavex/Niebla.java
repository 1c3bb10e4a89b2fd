/*
 * A 6x1.5 fog sprite cut from an atlas region, drawn stretched to its dimension and scaled and
 * rotated about its centre, with bounds covering the whole sprite from its position.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.Assets;
import com.util.AbstractGameObject;

/**
 * Niebla sobre el mar de un jugador; WorldGame la coloca, la actualiza y la pinta.
 */
public class Niebla extends AbstractGameObject {

	private TextureRegion reg;

	public Niebla()	{
		init();
	}

	public void init (){
		dimension.set(6.0f, 1.5f);
		// Centring the origin makes scale and rotation pivot on the middle of the fog.
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		reg = Assets.instance.levelDecoration.niebla;
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
	}

	@Override
	public void render(SpriteBatch batch)	{
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

}
