/*
 * Floating water strip that sways in a slow ellipse around its start point. init picks one of two
 * water regions, a random direction for each axis and a random starting angle from 0 to 180.
 * update turns each ever-growing angle into a sine offset from posInit and writes it over position
 * every frame. render draws the strip at 60% opacity and, when built reversible, flips it
 * vertically while it sits above y = -0.5.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.menu.Assets;
import com.util.AbstractGameObject;

public class Agua extends AbstractGameObject{

	private TextureRegion reg;
	
	/**
	 * Angular speeds in degrees per second, so one full sway takes 18 s horizontally and 9 s
	 * vertically.
	 */
	private final Vector2 dregressPerSecond=new Vector2(20.0f,40.0f);
	private final Vector2 radio=new Vector2(1.0f, 0.2f);
	private Vector2 pos, fac, rot;
	
	private boolean reversible;
	
	public Agua(boolean rev) {
		reversible=rev;
		init();
	}
	
	public void init() {


		dimension.set(6.45f, 0.45f);
		reg=MathUtils.randomBoolean()? Assets.instance.levelDecoration.agua1:Assets.instance.levelDecoration.agua2;
		
		bounds.set(0, 0, dimension.x, dimension.y);
		origin.set(dimension.x/2, dimension.y/2);
		
		pos= new Vector2(0.0f, 0.0f);
		fac= new Vector2(MathUtils.randomBoolean()? -1:1,
						 MathUtils.randomBoolean()? 1:-1);
		rot= new Vector2(MathUtils.random(0, 180), MathUtils.random(0, 180));
	}

	@Override
	public void render(SpriteBatch batch) {

		batch.setColor(1.0f,1.0f,1.0f,0.6f);
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, position.y> -0.5f&&reversible);
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		rot.y-=fac.y*(dregressPerSecond.y*deltaTime)%360.0f;
		pos.y=posInit.y+radio.y*MathUtils.sinDeg(rot.y);
		position.y=pos.y;
		
		rot.x-=fac.x*(dregressPerSecond.x*deltaTime)%360.0f;
		pos.x=posInit.x+radio.x*MathUtils.sinDeg(rot.x);
		position.x=pos.x;
	}

}
