/*
 * Shows a two-step tutorial overlay, first a shooting animation and then a power animation, over a
 * fixed background and title. It appears only while the saved level is zero or lower. Each call to
 * next advances one step, and the second call marks the tutorial finished. The show flag is never
 * changed here, so hiding the overlay is left to the caller.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.menu.Assets;
import com.util.GamePreferences;

public class Instrucciones {
	
	private Animation animation;
	private TextureRegion regAnim;
	private Vector2 position;
	private float stateTime;
	
	private TextureRegion regFondo;
	private TextureRegion regTitulo;
	
	private int state;
	
	public boolean show;
	
	private boolean finish;
	
	public Instrucciones()	{
		init();
	}
	
	public void init (){
		regFondo = Assets.instance.instrucciones.fondo;
		regTitulo = Assets.instance.instrucciones.titulo;
		
		setAnimation(Assets.instance.instrucciones.instruccionesShoot);
		
		state = 0;
		
		if(GamePreferences.instance.level <= 0){
			show = true;
			finish = false;
		}else{
			show = false;
			finish = true;
		}
		position = new Vector2(-1.2f, -1.6f);
		
	}

	public void render(SpriteBatch batch){
		if(show){
			batch.draw(regFondo.getTexture(), -3.0f, -1.7f, 0.0f, 0.0f, 6.0f, 3.5f, 1.0f, 1.0f, 0.0f, regFondo.getRegionX(), regFondo.getRegionY(), regFondo.getRegionWidth(), regFondo.getRegionHeight(), false, false);
			// The cast is needed because the animation field is a raw Animation type, whose
			// getKeyFrame returns Object.
			regAnim = (TextureRegion)animation.getKeyFrame(stateTime);
			batch.draw(regAnim.getTexture(), position.x, position.y, 0.0f, 0.0f, 2.5f, 2.1f, 1.0f, 1.0f, 0.0f, regAnim.getRegionX(), regAnim.getRegionY(), regAnim.getRegionWidth(), regAnim.getRegionHeight(), false, false);
			
			batch.draw(regTitulo.getTexture(), -1.4f, 1.0f, 0.0f, 0.0f, 3.0f, 0.5f, 1.0f, 1.0f, 0.0f, regTitulo.getRegionX(), regTitulo.getRegionY(), regTitulo.getRegionWidth(), regTitulo.getRegionHeight(), false, false);
		}
	}

	public void update(float deltaTime)	{
		if(show){
			stateTime += deltaTime;
		}
	}
	
	private void setAnimation(Animation animation) {
		this.animation = animation;
		// Restarting stateTime makes each new step's animation play from its first frame.
		stateTime = 0;
	}
	
	public void next(){
		state++;
		if(state == 1){
			setAnimation(Assets.instance.instrucciones.instruccionesPower);
			position.set(-1.8f, -1.1f);
		}
		// Calls beyond the second keep incrementing state but only mark it finished again.
		if(state >= 2){
			finish = true;
		}
	}
	
	public boolean isFinish(){
		return finish;
	}
	
}
