/*
 * Moves one wave's vertical position at a constant speed clamped between -0.42 and 0.42,
 * remembering its start in posInitY.
 */
package com.tordavex;

import com.badlogic.gdx.math.MathUtils;

public class Oleada {

	public float posY;
	public float velocityY;
	public float posInitY;
	
	public Oleada(float pos, float velocity) {
		posY = pos;
		posInitY = pos;
		velocityY = MathUtils.clamp(velocity, -0.42f, 0.42f);
	}
	
	public void update(float deltaTime){
		posY += (velocityY * deltaTime);
	}
	
}
