package com.util;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;

/**
 * Esta clase es para definir los personajes y objetos interactivos del juego
 */
public abstract class AbstractGameObject {

	public Vector2 position;//la posicion X e Y del objeto
	public Vector2 posInit;//la posicion inicial del objeto
	public Vector2 dimension;//dimensiones del objeto
	public Vector2 origin;//el origen de la textura
	public Vector2 scale;//escala de la textura
	public float rotation;//rotacion de la textura
	public Vector2 velocity;//velocidad particular en cada momento
	public Vector2 terminalVelocity;//velocidad que no puede sobrepasar en ningun momento
	public Vector2 friction;//valor que reduce la velocidad en cada movimiento
	public Vector2 acceleration;//valor que aumenta la velocidad en cada momento
	public Rectangle bounds;//limites fisicos del objeto
	public Polygon poligono;//poligono del objeto para detectar colisiones muas precisas
	
	public Animation<TextureRegion> animation;
	public Animation animation2;//animacion secundaria
	public float stateTime;//el tiempo transcurrido en la animacion
	
	/**
	 * Constructor del objeto abstracto Game
	 */
	public AbstractGameObject () {
		position = new Vector2();
		posInit = new Vector2();
		dimension = new Vector2(1, 1);
		origin = new Vector2();
		scale = new Vector2(1, 1);
		rotation = 0;
		velocity = new Vector2();
		terminalVelocity = new Vector2(1,3);
		friction = new Vector2();
		acceleration = new Vector2();
		bounds = new Rectangle();
		poligono = new Polygon();
	}//fin del constructor
	
	/**
	 * Metodo que actualiza el objeto
	 * @param deltaTime tiempo delta
	 */
	public void update (float deltaTime) {
		// stateTime advances before motion, so an animation frame chosen in render matches the
		// time of the new position.
		stateTime += deltaTime;
		updateMotionX(deltaTime);
		updateMotionY(deltaTime);
		// Only the polygon follows position here; bounds is never moved by update, so any code
		// that reads bounds must refresh it itself.
		this.poligono.setPosition(position.x, position.y);//actualizamos el poligono del objeto
	}//fin del metodo update

	/**
	 * Metodo para renderizar/pintar el objeto
	 * @param batch
	 */
	public abstract void render (SpriteBatch batch);
	
	/**
	 * Metodo para establecer la animacion que recibe como parametro
	 * @param animation  de tipo Animation es la animacion que tendra el objeto
	 */
	public void setAnimation (Animation animation) {
		this.animation = animation;
		this.stateTime = 0;//reiniciamos la animacion siempre por si habia contenido algo
	}//fin del metodo setAnimation
	
	/**
	 * Metodo para establecer la animacion que recibe como parametro
	 * @param animation  de tipo Animation es la animacion que tendra el objeto
	 * @param animation2 de tipo Animation es la animacion secundaria que tendra el objeto
	 */
	public void setAnimation (Animation animation, Animation animation2) {
		this.animation = animation;
		this.animation2 = animation2;
		this.stateTime = 0;//reiniciamos la animacion siempre por si habia contenido algo
	}//fin del metodo setAnimation
	
	/**
	 * Metodo para el movimiento del objeto en el eje X
	 * @param deltaTime tiempo delta
	 */
	protected void updateMotionX (float deltaTime){
		if(velocity.x!=0){//SI SE ESTA MOVIENDO HORIZONTALMENTE
			if(velocity.x>0){//y su velocidad es positiva (se mueve a la derecha)
				// Friction is clamped at zero so a slow object stops instead of reversing.
				// Example: velocity 0.3, friction 5, delta 0.1 gives max(-0.2, 0) = 0.
				velocity.x = Math.max(velocity.x -friction.x* deltaTime, 0);//le restamos su movimiento hasta 0
				//deltaTime para que sea independiente de la velocidad del procesador
			}else{//si su velocidad es negativa (se mueve a la izquierda)
				velocity.x = Math.min(velocity.x + friction.x *deltaTime, 0);//le aumentamos su movimiento hasta 0
				//deltaTime para que sea independiente de la velocidad del procesador
			}
		}
		// Acceleration is added after friction, so with equal friction and acceleration the speed
		// still grows by acceleration on a frame that starts at rest.
		velocity.x += acceleration.x*deltaTime;//acelea a la velocidad maxima
		// Clamp keeps speed within plus or minus terminalVelocity.x; the default of 1 caps
		// horizontal speed at 1 unit per second.
		velocity.x = MathUtils.clamp(velocity.x, -terminalVelocity.x, terminalVelocity.x);
		position.x += velocity.x * deltaTime;//actualizamos su posicion
	}//fin del metodo updateMotionX

	/**
	 * Metodo para el movimiento del objeto en el eje Y
	 * @param deltaTime tiempo delta
	 */
	protected void updateMotionY (float deltaTime){
		if(velocity.y!=0){//SI SE ESTA MOVIENDO VERTICALMENTE
			if(velocity.y>0){//y su velocidad es positiva (se mueve hacia arriba)
				// Same rule as on X: friction only brings vertical speed toward zero and never
				// past it.
				velocity.y = Math.max(velocity.y -friction.y* deltaTime, 0);//le restamos su movimiento hasta 0
				//deltaTime para que sea independiente de la velocidad del procesador
			}else{//si su velocidad es negativa (se mueve hacia abajo)
				velocity.y = Math.min(velocity.y + friction.y *deltaTime, 0);//le aumentamos su movimiento hasta 0
				//deltaTime para que sea independiente de la velocidad del procesador
			}
		}
		velocity.y += acceleration.y*deltaTime;//acelera a la velocidad maxima
		// The default terminalVelocity.y of 3 also limits falling speed, so gravity set as
		// acceleration.y cannot grow it beyond 3.
		velocity.y = MathUtils.clamp(velocity.y, -terminalVelocity.y, terminalVelocity.y);
		position.y += velocity.y * deltaTime;//actualizamos su posicion
	}//fin del metodo updateMotionY


	/*
	 * Comparador para ordenar los objetos por su posicion X
	 */
	class comparatorX implements Comparator<AbstractGameObject>{
		@Override
		public int compare(AbstractGameObject a, AbstractGameObject b) {
			// Sorts by x in descending order; equal x compares as 0.
			return Float.compare(b.position.x, a.position.x);			
		}
	}
}
