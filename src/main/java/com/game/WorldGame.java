/*
 * Creates the scene objects for a match, then updates them, draws them and disposes of them each
 * time. The jugadores value chooses the set. With 2 there are two ships, a seagull, water and six
 * cannons. Any other value gives one ship, three waves of pirates, fog, a money bag, the three
 * attack effects and three cannons. Fields that the chosen mode does not create stay null, so
 * callers must branch on the same mode. The list order set up here matters elsewhere: pirates are
 * stored in rising y, and both this class and the controller stop their loops at the first distant
 * one.
 */
package com.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.tordavex.Agua;
import com.tordavex.Barco1;
import com.tordavex.Barco2;
import com.tordavex.BolsaMoney;
import com.tordavex.Bombardeo;
import com.tordavex.Canion;
import com.tordavex.FondoFinish;
import com.tordavex.Gaviota;
import com.tordavex.Instrucciones;
import com.tordavex.Niebla;
import com.tordavex.Oleada;
import com.tordavex.Pirata;
import com.tordavex.Tormenta;
import com.tordavex.Tsunami;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

public class WorldGame implements Disposable {

	public static final String TAG = WorldGame.class.getName();
	private int jugadores;

	public Niebla niebla;
	public Tsunami tsunami;
	public Bombardeo bombardeo;
	public Tormenta tormenta;
	public Instrucciones instrucciones;
	public BolsaMoney bolsaMoney;
	public Barco1 barco1; 
	public Barco2 barco2;
	public FondoFinish fondo;
	public Array<Pirata> pirata;
	public Gaviota gaviota;
	public Array<Canion> canionList;
	public Array<Agua> aguaList;
	public Oleada firstOleada, secondOleada;

	public WorldGame( int jugadores ) {
		this.jugadores = jugadores;
		init();
	}

	private void init() {
		// fondo
		fondo = new FondoFinish();
		// The backdrop starts at y 10; posInit is set to -5 as the point where it stops moving
		// down.
		fondo.position.set( -4.0f, 10.0f );
		//posicion de fin del fondo moviendo fondo
		fondo.posInit.set(-4.0f, -5.0f);

		if ( jugadores == 2 ){
			barco1 = new Barco1();
			barco1.position.set( -2.8f, -5.0f );
			barco2 = new Barco2();
			barco2.position.set( -2.75f, 1.7f );
			gaviota = new Gaviota();
			// Subtracting origin.y places the seagull's centre on y 0, between the two ships.
			gaviota.position.set( -6.0f, -gaviota.origin.y );
			gaviota.posInit.set(gaviota.position);
			instrucciones = new Instrucciones();
			aguaList = new Array<Agua>();
			// Nine water strips are stacked from y 3 down to -5, one unit apart.
			float Y=3.0f;
			for ( int i=0; i<9;i++){
				Agua agua = new Agua(true);
				agua.position.set( -3.5f, Y );
				agua.posInit.set( agua.position );
				aguaList.add(agua);
				Y -= 1.0f;
			}
			canionList = new Array<Canion>();
			
			// Three cannons are placed at y 1.9 and three at -2.4; subtracting origin.x centres
			// the middle ones on x 0.
			Canion canion = new Canion();
			canion.position.set(-1.4f,1.9f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0-canion.origin.x,1.9f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0.7f,1.9f );
			canionList.add(canion);
			//segundo barco
			canion = new Canion();
			canion.position.set(-1.4f,-2.4f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0-canion.origin.x,-2.4f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0.7f,-2.4f );
			canionList.add(canion);
			
			// fac alternates from a random start, for example 1, -1, 1, -1, 1, -1. Cannons above y
			// 0 have their shot flipped vertically before setBolaPos places the ball.
			int fac = MathUtils.randomBoolean()?1:-1;
			for ( Canion singleCanion : canionList ) {
				if ( singleCanion.position.y > 0.0f ) singleCanion.shot.flipY();
				singleCanion.setBolaPos();
				singleCanion.fac = fac;
				fac = -fac;
			}
		} else {
			barco1 = new Barco1();
			barco1.position.set( -2.7f, -4.5f );
			crearListaPiratas();
			//crear varios tipos de ataques
			tsunami = new Tsunami();
			bombardeo = new Bombardeo();
			tormenta = new Tormenta();
			instrucciones = new Instrucciones();
			bolsaMoney = new BolsaMoney();
			niebla = new Niebla();
			niebla.position.set(-3.0f, 0.4f);
			gaviota = new Gaviota();
			gaviota.position.set( -6.0f, 0.5f );
			//reposicion de la gaviota
			gaviota.posInit.set(gaviota.position);
			
			aguaList = new Array<Agua>();
			float Y=3.0f;
			for ( int i=0; i<9;i++){
				Agua agua = new Agua(false);	//agua de amazonia
				agua.position.set( -3.5f, Y );
				agua.posInit.set( agua.position );
				aguaList.add(agua);
				Y -= 1.0f;
			}
			canionList = new Array<Canion>();
			Canion canion = new Canion();
			canion.position.set(-1.4f,-2.7f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0.05f-canion.origin.x,-2.7f);
			canionList.add(canion);
			canion = new Canion();
			canion.position.set(0.75f,-2.7f );
			canionList.add(canion);
			
			int fac = MathUtils.randomBoolean()?1:-1;
			for ( Canion singleCanion : canionList ) {
				if ( singleCanion.position.y > 0.0f ) singleCanion.shot.flipY();
				singleCanion.setBolaPos();
				singleCanion.fac = fac;
				fac = -fac;
			}
		}
		
	}

	/**
	 * Builds three waves of 4 + 2*level pirates each, spaced 0.6 apart upward, with a gap of 3 +
	 * 0.8*level between waves. At level 1 the first wave runs from y 3.3 to 6.3, and the second
	 * starts at 6.9 + 3.8 = 10.7. The count must be at least 1 (level -1 or above); otherwise
	 * entity stays null when the Oleada is built.
	 */
	private void crearListaPiratas() {
		pirata = new Array<Pirata>();
		
		Pirata entity = null;
		float contY = 3.0f + GamePreferences.instance.level * 0.3f;
		float piratasPorOleada = 4 + 2* GamePreferences.instance.level;
		// primera oleada de piratas
		for ( int i=0; i < piratasPorOleada; i++ ){
			entity = new Pirata();
			entity.position.y = contY;
			entity.posInit.set(entity.position);
			pirata.add(entity);
			contY += 0.6f;
		}
		
		// espera de la segunda oleada
		contY += 3.0f + GamePreferences.instance.level * 0.8f;
		// animación
		firstOleada = new Oleada( contY, entity.velocity.y );

		// segunda oleada de piratas
		for ( int i=0; i < piratasPorOleada; i++ ){
			entity = new Pirata();
			entity.position.y = contY;
			entity.posInit.set(entity.position);
			pirata.add(entity);
			contY += 0.6f;
		}
		
		// espera de la tercera oleada
		contY += 3.0f + GamePreferences.instance.level * 0.8f;
		// animación
		secondOleada = new Oleada( contY, entity.velocity.y );
		// tercera oleada de piratas
		for ( int i=0; i < piratasPorOleada; i++ ){
			entity = new Pirata();
			entity.position.y = contY;
			entity.posInit.set(entity.position);
			pirata.add(entity);
			contY += 0.6f;
		}
	}
	
	/**
	 * Objects above y 4 count as distant; pirates beyond this line are skipped by the render and
	 * collision loops.
	 */
	public boolean isFar( AbstractGameObject obj ){
		return ( obj.position.y > +4.0f );
	}

	/**
	 * Draw order is layer order, so each call paints over the earlier ones.
	 */
	public void render(SpriteBatch batch, OrthographicCamera camara) {
		if ( jugadores == 2 ){
			for ( Agua aguita : aguaList )
				aguita.render(batch);
			
			for ( Canion canion : canionList )
				canion.render(batch);
			
			barco1.render(batch);
			barco2.render(batch);
			gaviota.render(batch);
			
			for ( Canion canion : canionList )
				canion.bola.render(batch);
			
			instrucciones.render(batch);
		}
		else {
			// agua
			for ( Agua aguita : aguaList )
				aguita.render(batch);
	
			//render tsunami
			tsunami.render(batch);
			
			// Pirates are drawn from last to first. Given the rising y order, farther pirates are
			// drawn first and nearer ones overlap them.
			for( int i=pirata.size-1; i >=0; i-- ){
				if ( !isFar( pirata.get(i) ) ){
					pirata.get(i).render(batch);
				}
			}
			
			//render maniobras
			bombardeo.render(batch);
			tormenta.render(batch);
	
			for ( Canion canion : canionList )
				canion.render(batch);  
			
			//barco y gaviota
			barco1.render(batch);
			gaviota.render(batch);
			
			//piratas
			for( Pirata singlePirata : pirata ){
				// The break relies on the rising y order: once one pirate is distant, the rest are
				// taken to be distant too.
				if ( isFar( singlePirata ) ) break;
					if (singlePirata.isBarca()){
						singlePirata.bola.render(batch);
					}
			}
			
			for ( Canion canion : canionList )
				canion.bola.render(batch);
			
			// niebla delante y detras del barco
			niebla.render(batch);
	
			tsunami.agua.draw(batch);
			
			bolsaMoney.render(batch);
			
			instrucciones.render(batch);
		}
		
		// tercer fondo
		fondo.render(batch);
	}

	public void update(float deltaTime) {
		if ( jugadores == 2 ){
			barco1.update(deltaTime);
			barco2.update(deltaTime);
			gaviota.update(deltaTime);
			
			fondo.update(deltaTime);
			
			for ( Agua aguita : aguaList )
				aguita.update(deltaTime);
			
			for ( Canion canion : canionList )
				canion.update(deltaTime);
		} else {
			barco1.update(deltaTime);
			fondo.update(deltaTime);
			gaviota.update(deltaTime);
			
			// delante y detras niebla
			niebla.update(deltaTime);
			
			// Both wave objects are updated every frame, whether or not their wave has arrived.
			firstOleada.update(deltaTime);
			secondOleada.update(deltaTime);
			tsunami.update(deltaTime);
			bombardeo.update(deltaTime);
			tormenta.update(deltaTime);
			bolsaMoney.update(deltaTime);
	
			for ( Pirata singlePirata : pirata )
				singlePirata.update( deltaTime );
	
			for ( Agua aguita : aguaList )
				aguita.update(deltaTime);
			
			for ( Canion canion : canionList )
				canion.update(deltaTime);
		}
	}

	@Override
	public void dispose() {
		// barco2 exists only in two player mode; bombardeo, tsunami and pirata only in single mode.
		if ( jugadores == 1 ){
			barco1.dispose();	
			bombardeo.dispose();
			tsunami.dispose();
			for ( Pirata singlePirata : pirata )
				singlePirata.dispose();
		} else {
			barco1.dispose();
			barco2.dispose();
		}
		
		// The seagull and the cannons with their balls exist in both modes, so they are disposed
		// outside the branch.
		gaviota.dispose();
		
		for ( Canion canion : canionList ){
			canion.dispose();
			canion.bola.dispose();
		}
	}
}
