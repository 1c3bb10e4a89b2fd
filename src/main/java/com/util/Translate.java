/*
 * Picks the UI wording for one of two languages. init fills the public fields of the single shared
 * instance either with Spanish literals and the Spanish Constants identifiers, or with the English
 * ones. Every field stays null until init runs, so it must be called before any field is read.
 */
package com.util;

import com.badlogic.gdx.Gdx;

public class Translate {

	public static final Translate instance = new Translate();
	
	private Translate(){}//constructor, singleton
	
	public String instrucciones;
	public String next;
	public String retry;
	public String singlePlayer;
	public String multiPlayer;
	public String rate;
	public String win;
	public String times;
	public String loot;
	public String newLevel;
	public String level;
	public String pause;
	public String preparados;
	public String listos;
	public String ya;
	public String oleada;
	public String oleadaFinal;
	
	/**
	 * Only "spa" or "es" select Spanish and any other code falls through to English. A null idioma
	 * throws NullPointerException at equals.
	 */
	public void init(String idioma){
		Gdx.app.debug(null, "IDIOMA: "+idioma);
		if(idioma.equals("spa")||idioma.equals("es")){
			// The first six fields take identifier strings from Constants rather than phrases,
			// while win through oleadaFinal hold the literal text.
			this.instrucciones = Constants.INSTRUCCIONES_ESP;
			this.next = Constants.TRANSLATE_NEXT_ESP;
			this.retry = Constants.TRANSLATE_RETRY_ESP;
			this.singlePlayer = Constants.TRANSLATE_SINGLE_PLAYER_ESP;
			this.multiPlayer = Constants.TRANSLATE_MULTI_PLAYER_ESP;
			this.rate = Constants.TRANSLATE_RATE_ESP;
			this.win = "Gana";
			this.times = "veces";
			this.loot = "Botin";//no tildo asi no necesito usar unicode
			this.newLevel = "Nuevo nivel";
			this.level = "Nivel";
			this.pause = "Pausa";
			this.preparados = "Preparados";
			this.listos = "Listos!";
			this.ya = "Piratas a la vista!!";
			this.oleada = "Una oleada pirata se aproxima";
			this.oleadaFinal = "Oleada final!!";
		}else{//English
			this.instrucciones = Constants.INSTRUCCIONES_ENG;
			this.next = Constants.TRANSLATE_NEXT_ENG;
			this.retry = Constants.TRANSLATE_RETRY_ENG;
			this.singlePlayer = Constants.TRANSLATE_SINGLE_PLAYER_ENG;
			this.multiPlayer = Constants.TRANSLATE_MULTI_PLAYER_ENG;
			this.rate = Constants.TRANSLATE_RATE_ENG;
			this.win = "Win";
			this.times = "times";
			this.loot = "Loot";//no tildo asi no necesito usar unicode
			this.newLevel = "New level";
			this.level = "Level";
			this.pause = "Pause";
			// The leading spaces are part of the stored value.
			this.preparados = "    Ready";
			this.listos = "Steady!";
			this.ya = "Pirates are coming!!";
			this.oleada = "Wave of pirates is approaching";
			this.oleadaFinal = "Final wave!!";
		}
	}//fin del init
}//fin de la clase
