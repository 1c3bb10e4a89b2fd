/*
 * Runs one match each frame: the instructions overlay plays first, then a start countdown, then
 * the world update, collision tests and camera. The jugadores value picks the rules. With 2, balls
 * from cannons near each ship are tested against the opposite ship and the seagull. Otherwise,
 * balls are tested against pirates, the seagull and the water, and pirates and their boat balls
 * are tested against barco1. Hits add to loot, and finished stops further collision tests. The tap
 * attacks setTsunami, setBoom and setElectro each charge money, add loot and start their effect.
 */
package com.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.menu.Assets;
import com.tordavex.Canion;
import com.tordavex.Pirata;
import com.calrinia.GameScreen;
import com.calrinia.MenuScreen;
import com.util.AudioManager;
import com.util.Constants;
import com.util.CameraHelper;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerGame {

	private static final String TAG = WorldControllerGame.class.getName();

	private Game game;
	public WorldGame world;
	public CameraHelper cameraHelper;
	public boolean paused;
	public boolean finished;
	public boolean isStarted;
	public boolean disposeAssets;
	public float timeLeftFinish;
	public float timeLeftStart;
	/**
	 * Sum of the values returned by the hit methods of pirates and of barco2.
	 */
	public int loot;
	
	private float IAangle;
    private float IAtimeToShot;
	public boolean ads;
	/**
	 * Scratch circles shared by every overlap test, so their contents only hold within a single
	 * call.
	 */
	private Circle c1 = new Circle();
	private Circle c2 = new Circle();
	public PlataformInterface plataformInterf;
	public int jugadores;


	public WorldControllerGame(Game game, PlataformInterface plataformInterf, int jugadores) {
		this.plataformInterf = plataformInterf;
		this.game = game;
		this.jugadores = jugadores;
		init();
	}

	public void init() {
		cameraHelper = new CameraHelper();
		
		paused = false;
		finished = false;
		isStarted = false;
		disposeAssets = true;
		ads = false;
		timeLeftFinish = Constants.TIME_DELAY_FINISH;
		
		// At level 0 or below no countdown is armed here, so the match cannot start until update
		// re-arms it when the instructions finish.
		if ( GamePreferences.instance.level <= 0 ){
			timeLeftStart = -1.0f;
		} else {
			timeLeftStart = Constants.TIME_DELAY_BEGIN;
		}

		// Level 3 gives 45 - 6 = 39, and level 30 gives -15, which is clamped to 0.
		IAangle = 45 - GamePreferences.instance.level*2;              //45 - nivel*2
		IAangle = MathUtils.clamp(IAangle, 0, 45);
		
		// Level 5 gives 1.3 - 0.5 = 0.8, and level 12 gives 0.1, which is clamped to 0.3.
		IAtimeToShot = 1.3f - GamePreferences.instance.level*0.1f;
		IAtimeToShot = MathUtils.clamp(IAtimeToShot, 0.3f, 1.3f);
		loot = 0;

		initLevel();
	}

	private void initLevel() {
		world = new WorldGame(jugadores);
		
		cameraHelper.setPosition(0,0);
	}

	public void update(float deltaTime) {
		
		//Boolean reglas
		if ( world.instrucciones.show ){
			world.instrucciones.update(deltaTime);
			// Finishing the instructions arms the start countdown, even when init left it
			// disabled.
			if ( world.instrucciones.isFinish() ){
				timeLeftStart = Constants.TIME_DELAY_BEGIN;
				world.instrucciones.show = false;
			}
		}else {
			// A value of -1 marks the countdown as idle, so the start branch below runs only on
			// the frame it drops below zero.
			if ( timeLeftStart > 0 ) {
				timeLeftStart -= deltaTime;
				if ( timeLeftStart < 0 ) {
					timeLeftStart = -1.0f;
					isStarted = true;
					// A volume of 0 keeps the music silent when sound is turned off in the
					// preferences.
					AudioManager.instance.play(Assets.instance.music.song01, GamePreferences.instance.sound ? 1.0f : 0 );
					plataformInterf.showAd(false);
				}
			}
			world.update(deltaTime);
			// The world keeps updating during the countdown and after the end, but hits only count
			// between start and finish.
			if ( !finished && isStarted ) testCollisions();
			 
			cameraHelper.update(deltaTime);
		}


	}

	/**
	 * Moves the camera by an offset relative to where it is now.
	 */
	private void moveCamera(float x, float y) {
		x += cameraHelper.getPosition().x;
		y += cameraHelper.getPosition().y;
		cameraHelper.moveTo(x, y);
	}

	public void setMenu(){
		// Clears disposeAssets and saves the preferences before the screen is replaced.
		disposeAssets = false;
		GamePreferences.instance.save();
		game.setScreen( new MenuScreen(game, plataformInterf, false) );
	}
	
	public void nextOrRetry(){
		disposeAssets = false;
		// Always opens a one-player GameScreen.
		game.setScreen(new GameScreen(game, plataformInterf, 1));
	}
	
	private void testCollisions() {
		boolean stopCanion;
		
		// Two-player mode: cannons above y -0.5 sit at y 1.9 and aim at barco1, while those below
		// sit at -2.4 and aim at barco2.
		if ( jugadores == 2 ){
			for (Canion canion : world.canionList ){
				if ( Intersector.overlapConvexPolygons(canion.bola.poligono, world.gaviota.poligono) && !world.gaviota.isHited() ){
					Gdx.app.debug(TAG, "colision gaviota");
					// The seagull is pushed 1 when a lower cannon hits it and -1 when an upper one
					// does.
					world.gaviota.setHited(canion.position.y<-0.5f?1:-1);
					canion.resetBola();
				} 
				else if ( canion.bola.position.x < -2.6f || canion.bola.position.x > 2.3 ) {
					Gdx.app.debug(TAG, "agua");
					canion.bola.setAgua();
					canion.resetBola();
				}
				else if ( canion.position.y > -0.5f ){
					if ( Intersector.overlapConvexPolygons(canion.bola.poligono, world.barco1.poligono) ) {
						Gdx.app.debug(TAG, "colision barco de abajo");
						canion.bola.setHit();
						canion.resetBola();
						world.barco1.setHited(canion.bola.angle, canion.bola.position.x, canion.bola.position.y );
						// After a ship hit the loop stops, so the remaining cannons are tested on
						// the next frame.
						break;
					}
				} else {
					if ( Intersector.overlapConvexPolygons(canion.bola.poligono, world.barco2.poligono) ) {
						Gdx.app.debug(TAG, "colision barco de arriba");
						canion.bola.setHit();
						canion.resetBola();
						loot += world.barco2.setHited( canion.bola.angle );
						break;
					}
				}
			}
			// actualizar los hundimientos
			if ( world.barco1.life <= 0 || world.barco2.life <= 0 ) {
				finished = true;
				for (Canion canion : world.canionList ){
					if ( world.barco1.life <= 0 && canion.position.y < -0.5f ){
						canion.setDestroy();
					}
					else if ( world.barco2.life <= 0 && canion.position.y > -0.5f){
						canion.setDestroy();
					}
				}	
				world.fondo.moveDown();
			}
		} else 
		{
			
			stopCanion = false;
			
			//testear si los cañones han tocado aguas, enemigos o gaviota
			for (Canion canion : world.canionList ){
				stopCanion = false;
				if ( Intersector.overlapConvexPolygons(canion.bola.poligono, world.gaviota.poligono) && !world.gaviota.isHited() ){
					Gdx.app.debug(TAG, "colision gaviota");
					world.gaviota.setHited(canion.position.y<-0.5f?1:-1);
					stopCanion = true;
					// comprobar olas cercanas
					setOlasNear(canion.bola.position);
				} 
				else if ( canion.bola.position.x < -2.6f || canion.bola.position.x > 2.3 || canion.bola.position.y > 2.0f){
					Gdx.app.debug(TAG, "agua");
					canion.bola.setAgua();
					stopCanion = true;
					// comprobar olas cercanas
					setOlasNear(canion.bola.position);
				} else {
					// Pirates are tested only when the ball hit neither the seagull nor the water.
					testCollisionCanionWithPiratas( canion );
				}
				if ( stopCanion ){
					canion.resetBola();
				}
				
			}
			
			
			// Starts as true; any living pirate met before the break clears it again.
			finished = true;
			// estudiar cada uno de los pirratas para ver detectar si hay colisiones
			for ( Pirata pirata : world.pirata ){
				// Contact damage is applied on every frame that a living pirate overlaps the ship.
				if ( Intersector.overlapConvexPolygons(pirata.poligono, world.barco1.poligono) && !pirata.isDead() ){
					collisionPirataWithBarco(pirata);
				}
				// si es barca y ha tirado con su cañon
				if ( pirata.isBarca() && !pirata.isDead()){
					// A boat pirate's visible ball that reaches barco1 hits it at a fixed angle of
					// 230.
					if ( Intersector.overlapConvexPolygons(pirata.bola.poligono, world.barco1.poligono) && pirata.bola.isVisible() ){
						//quitar vida al barco de amazonia
						world.barco1.setHited(230.0f, pirata.bola.position.x, pirata.bola.position.y);
						cameraHelper.hited(-1.0f, 0.3f);	//movimiento camara
						pirata.bola.setHit();
						pirata.resetBola();
					}
				}
				
				// si no esta muerto
				if ( !pirata.isDead() ) {
					// no es final, quedan piratas vivos
					finished = false;
				}
				
				// The distance test comes after the alive check, so the first distant pirate still
				// counts. The break assumes pirates are listed in rising y, which is how WorldGame
				// creates them.
				if ( world.isFar( pirata ) ) break;
				
			}

			// comprobar si el barco ha sido hundido
			if ( world.barco1.life <= 0 ) {
				finished = true;
				
				for ( Canion canion : world.canionList )
					canion.setDestroy();
			}

			
			// This block runs only on the frame finished becomes true, because update stops
			// calling testCollisions after that. Cheering plays if barco1 survived; otherwise
			// laughter plays with 1.5f as an extra argument.
			if ( finished ){
				world.fondo.moveDown();
				
				AudioManager.instance.stopMusic( Assets.instance.music.song01 );
				if( world.barco1.life > 0 ){
					AudioManager.instance.play( Assets.instance.sounds.cheer, GamePreferences.instance.sound ? 1.0f : 0 );
				} else {
					AudioManager.instance.play( Assets.instance.sounds.laugh, GamePreferences.instance.sound ? 1.0f : 0 ,1.5f);
				}
			}
			
		}
	}

	/**
	 * Damage is per second and is scaled by the frame time, so a damage of 10 at 60 frames per
	 * second costs about 0.17 per frame.
	 */
	private void collisionPirataWithBarco(Pirata pirata) {
		if ( !pirata.isAttack() )
			pirata.setAttack();
		
		//el daño es por segundo, se escala con el delta
		world.barco1.setDamage( pirata.getDamage() * Gdx.graphics.getDeltaTime() );
	}

	/**
	 * A ball hits at most one pirate: the first living overlapping one while the ball is visible.
	 * Pirates from the first distant one onward are never tested.
	 */
	private void testCollisionCanionWithPiratas(Canion canion) {
		for ( Pirata pirata : world.pirata ){
			if ( world.isFar( pirata ) ) break;
			if ( Intersector.overlapConvexPolygons(canion.bola.poligono, pirata.poligono) && 
					canion.bola.isVisible() && !pirata.isDead() ){
				
				//comprobar olas cercanas
				setOlasNear(canion.bola.position);
				
				loot += pirata.setHited();
				Gdx.app.debug(TAG, "pirata tocado");
				canion.resetBola();
				// A killed pirate shakes the camera and makes the money bag appear at its
				// position.
				if ( pirata.life <= 0 ){
					cameraHelper.hited(-1.0f, 0.3f);	//movimiento camara
					//crear animacion de dinero
					world.bolsaMoney.setAppear(pirata.position);
				}
				break;
			}
		}
	}

	/**
	 * Marks a splash on every living pirate whose circle, of radius dimension.x around its centre,
	 * overlaps a 0.5 circle at the impact point. It stops at the first pirate above y 1.5.
	 */
	private void setOlasNear(Vector2 posPiedra) {
		c1.set(posPiedra,0.5f );
		for ( Pirata pirata : world.pirata ){
			if ( pirata.position.y > 1.5f ) break;
			if ( !pirata.isDead() ){
				c2.set( pirata.position.x+pirata.origin.x, pirata.position.y+pirata.origin.y, pirata.dimension.x );
				if ( Intersector.overlaps(c1, c2) ){
					//crear ola
					pirata.setOla();
				}
			}
		}
	}

	/**
	 * Only posY decides the hits. Each pirate's circle of radius origin.y is tested against a 0.2
	 * circle at the same x and at posY. With origin.y 0.5 and a pirate centre at y 1.0, a posY of
	 * 1.6 is 0.6 away, which is less than 0.7, so the pirate is hit.
	 */
	public void setTsunami(float posX, float posY ){
		//comprobar si algun barco está debajo del misil
		for ( Pirata pirata : world.pirata ){
			if ( world.isFar( pirata ) ) break;
			
			c1.set( pirata.position.x+pirata.origin.x, pirata.position.y+pirata.origin.y, pirata.origin.y );
			c2.set( pirata.position.x+pirata.origin.x, posY,0.2f );
			if ( !pirata.isDead() && c1.overlaps(c2) ){
				loot += pirata.setTsunami();
			}
		}
		// The price is charged whether or not any pirate was hit.
		GamePreferences.instance.money -= Constants.PRECIO_TSUNAMI;
		world.tsunami.show(posY);
		cameraHelper.hited(1.0f, 1.0f);	//movimiento camara
	}

	/**
	 * Hits living pirates whose circle of radius origin.y overlaps a 0.5 circle at the tapped
	 * point.
	 */
	public void setBoom(float posX, float posY ){
		c1.set( posX, posY, 0.5f );
		for ( Pirata pirata : world.pirata ){
			if ( world.isFar( pirata ) ) break;
			
			c2.set( pirata.position.x+pirata.origin.x, pirata.position.y+pirata.origin.y, pirata.origin.y );
			if ( c1.overlaps(c2) && !pirata.isDead() ){
				loot += pirata.setBooms();
			}	
		}
		GamePreferences.instance.money -= Constants.PRECIO_BOOM;
		world.bombardeo.show(posX, posY);
		cameraHelper.hited(1.5f, 1.5f);	//movimiento camara
	}

	/**
	 * Works like setTsunami, but with a pirate radius of origin.x and a strike radius of 1.0 at
	 * posY; posX only places the storm effect.
	 */
	public void setElectro( float posX, float posY ){
		for ( Pirata pirata : world.pirata ){
			if ( world.isFar( pirata ) ) break;
			
			c1.set( pirata.position.x+pirata.origin.x, pirata.position.y+pirata.origin.y, pirata.origin.x );
			c2.set( pirata.position.x+pirata.origin.x, posY, 1.0f );
			if (  !pirata.isDead() && c1.overlaps(c2) ){
				loot += pirata.setElectro();
			}
		}
		GamePreferences.instance.money -= Constants.PRECIO_ELECTRO;
		world.tormenta.show(posX, posY);
		cameraHelper.hited(2.0f, 0.5f);	//movimiento camara
	}

}
