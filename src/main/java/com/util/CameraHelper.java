package com.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Esta clase obtiene los datos de la camara para saber el estado actual de la camara
 */
public class CameraHelper {

		private final float MAX_ZOOM_IN = 0.25f;//zoom maximo de in
		private final float MAX_ZOOM_OUT= 10.0f;//zoom maximo de out
		private float FOLLOW_SPEED = 0.5f;//velociadad a la que sigue al target
		
		private Vector2 position;//posicion actual de la camara
		private Vector2 posInit;//posicion inicial de la camara
		private Vector2 vecHelp;//punto hacia el que se mueve la camara
		private float zoom;//zoom de la camara
		private float timeLeftHiting;//tiempo restante de impacto
		private float timeLeftToHit;//tiempo restante para el impacto
		public Vector2 friction;//ralentizacion de velocidad en cada update
		private Vector2 speed;//velocidad actual
		private Vector2 terminalSpeed;//velocidad maxima
		private Vector2 viewport;//tamano de la camara
		
		private AbstractGameObject target;//objetivo que sigue la camara
		
		/**
		 * Constructor de la clase helper de la camara
		 */
		public CameraHelper (){
			position =new Vector2();
			posInit = new Vector2();
			vecHelp =new Vector2();
			zoom = 1.0f;
			timeLeftHiting = -1;
			timeLeftToHit= -1;
			//incializamos el controlador del scroll
			friction = new Vector2(7,7);
			speed = new Vector2(0,0);
			terminalSpeed = new Vector2(10,10);
			viewport = new Vector2();
		}//fin del constructor
		
		/**
		 * Metodo de actualizacion de la vibracion y del seguimiento del target
		 * @param deltaTime tiempo delta
		 */
		public void update(float deltaTime){
			// The shake waits for timeLeftToHit to run out first; -1 marks "not pending", since
			// the check is only for values above zero.
			if (timeLeftToHit > 0){
				timeLeftToHit -= deltaTime;
				if(timeLeftToHit < 0){
					timeLeftToHit = -1;//ya la ejecuto
				}
			}else{
				if(timeLeftHiting <= 0){
					//no vamos a hacer nada
				}else{//si es positivo la camara esta vibrando por el impacto
					timeLeftHiting -= deltaTime;//restamos el periodo de impacto
					// During a shake, y is wrapped into the range from -0.1 to 0.1 by %, so the
					// camera jumps near zero rather than around its prior height.
					position.y = (position.y + 1.f*deltaTime)%0.1f;
					if(timeLeftHiting < 0){
						timeLeftHiting = -1;//ya ejecuto el impacto
						// When the shake ends the camera returns to the position saved by
						// setPosition, not to where it was just before the shake.
						position.set(posInit);//colocamos la camara en su posicion inicial
					}
				}
			}
			if(hasTarget()){
					// lerp changes position in place, x included, but x is then overwritten. With
					// FOLLOW_SPEED 0.5 and delta 0.016, each frame closes 0.8% of the gap to
					// vecHelp.
					position.y = position.lerp(vecHelp, FOLLOW_SPEED * deltaTime).y;//seguimos al target
					// Horizontal tracking is exact and fixed: the camera stays 2.2 units to the
					// right of the target, with no smoothing.
					position.x = target.position.x + 2.2f;
			}
		}//fin del metodo update
		
		/**
		 * Metodo para el desplazamiento de la camara en los ejes X e Y
		 * @param deltaTime tiempo delta
		 */
		public void updateScroll (float deltaTime){
			//EJE X
			if(speed.x!=0){//SI SE ESTA MOVIENDO HORIZONTALMENTE
				if(speed.x>0){//y su velocidad es positiva (se mueve a la derecha)
					speed.x = Math.max(speed.x -friction.x* deltaTime, 0);//le restamos su movimiento hasta 0
					//deltaTime para que sea independiente de la velocidad del procesador
				}else{//si su velocidad es negativa (se mueve a la izquierda)
					speed.x = Math.min(speed.x + friction.x *deltaTime, 0);//le aumentamos su movimiento hasta 0
					//deltaTime para que sea independiente de la velocidad del procesador
				}
			}
			// Only X speed has friction; Y speed is clamped to plus or minus 10 but keeps its
			// value until setSpeed changes it.
			speed.x = MathUtils.clamp(speed.x , -terminalSpeed.x, terminalSpeed.x);
			//EJE Y
			speed.y = MathUtils.clamp(speed.y , -terminalSpeed.y, terminalSpeed.y);
			position.x += speed.x * deltaTime;//actualizamos su posicion
			position.y += speed.y * deltaTime;//actualizamos su posicion
		}//fin del metodo updateScroll
		
		/**
		 * Metodo para establecer el viewport
		 * @param x valor x del viewport
		 * @param y valor y del viewport
		 */
		public void setviewport(float x, float y){
			viewport.set(x, y);
		}//fin del metodo setviewport
		
		/**
		 * Metodo que devuelve el viewport actual
		 * @return viewport de la camara
		 */
		public Vector2 getviewport(){
			// Returns the stored vector itself, so a caller changing it changes the viewport.
			return viewport;
		}//fin del metodo getviewport
		
		/**
		 * Metodo para establecer la velocidad de la camara
		 * @param x velocidad en X
		 * @param y velocidad en Y
		 */
		public void setSpeed (float x, float y){
			speed.set(x, y);
		}//fin del metodo setSpeed
		
		public Vector2 getSpeed(){
			return speed;
		}//fin del metodo getSpeed
		
		/**
		 * Metodo para colocar la camara en una posicion exacta y guardarla como inicial
		 * @param x coordenada x
		 * @param y coordenadda y
		 */
		public void setPosition(float x, float y){
				position.set(x,y);
				// posInit is copied from position, so the shake end in update goes back to this
				// point.
				posInit.set(position);
		}//fin del metodo setPosition
		
		public void moveTo(float x, float y){
			// Sets only the goal that update moves y toward; it has no effect while there is no
			// target.
			vecHelp.set(x, y);
		}//fin del metodo moveTo
		
		/**
		 * Metodo para lograr la posicion actual de la camara
		 * @return
		 */
		public Vector2 getPosition(){
			return position;
		}//fin del metodo getPosition
		
		/**
		 * Metodo para aumentar o disminuir el zoom de la camara
		 * @param cuanto de tipo float y puede ser negativo asi disminuye el zoom
		 */
		public void addZoom(float cuanto){
			setZoom(zoom + cuanto);
		}//fin del metodo addZoom
		
		/**
		 * Metodo para establecer el valor del zoom a un valor dado
		 * @param zoom de tipo float numero
		 */
		public void setZoom(float zoom){
			// Zoom stays between 0.25 and 10; addZoom with a large negative amount stops at 0.25.
			this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);//tiene un maximo y un minimo
		}//fin del metodo setZoom
		
		/**
		 * Metodo para obtener el valor actual del zoom
		 * @return el valor del zoom
		 */
		public float getZoom(){
			return zoom;
		}//fin del metodo getZoom
		
		/**
		 * Metodo para pasarle el objetivo a la camara
		 * @param target el objeto que se quiere seguir
		 */
		public void setTarget(AbstractGameObject target){
			this.target = target;
		}//fin del metodo setTarget
		
		/**
		 * Metodo para pasarle la velocidad de follow al target
		 * @param speed la velocidad con la que se sigue al target
		 */
		public void setFollowSpeed(float speed){
			this.FOLLOW_SPEED = speed;
		}//fin del metodo setFollowSpeed
		
		/**
		 * Metodo para obtener el target de la camara
		 * @return el target que se sigue
		 */
		public AbstractGameObject getTarget(){
			return this.target;
		}//fin del metodo getTarget
		
		/**
		 * Metodo que comprueba si la camara tiene objetivo (target) o no tiene
		 * @return true si lo tiene, false si no lo tiene
		 */
		public boolean hasTarget(){
			return this.target != null;
		}//fin del metodo hastarget
		
		/**
		 * Metodo que comprueba si la camara tiene el objetivo pasado como parametro
		 * @param target el objetivo con el que se compara su camara
		 * @return true si lo tiene, false si no lo tiene
		 */
		public boolean hasTarget(AbstractGameObject target){
			// A null argument gives false, and with no target equals is never called.
			return hasTarget() && this.target.equals(target);
		}//fin del metododo hastarget
		
		/**
		 * Metodo para aplicar la posicion y el zoom a la camara dada
		 * @param camara la camara a la que se aplican los valores
		 */
		public void applyTo (OrthographicCamera camara){
			camara.position.x = position.x;
			camara.position.y = position.y;
			camara.zoom = zoom;
			// update recomputes the camera matrices, so the new position and zoom show up in the
			// next render.
			camara.update();
		}//fin del metodo applyTo
		
		/**
		 * metodo que recibe los dos tiempos para el impacto y aplica vibracion en la camara
		 * @param wait es el tiempo de espera antes de vibrar
		 * @param time es el tiempo que dura la vibracion
		 */
		public void hited(float wait, float time){
			timeLeftToHit = wait;
			timeLeftHiting = time;
		}//fin del metodo hited
}
