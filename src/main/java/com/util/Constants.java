package com.util;

/**
 * Esta calse guarda constantes estancas para cada aspecto del juego
 */
public class Constants {

	/*TEXTURE ATLAS JUEGO*/
	public static final String TEXTURE_ATLAS_ANIMACIONES = "images/animaciones/animaciones.pack";
	/**
	 * These paths are relative to the assets folder, and renaming a pack file needs a change here
	 * too.
	 */
	public static final String TEXTURE_ATLAS_RANGO = "images/rango/rango.pack";
	public static final String TEXTURE_ATLAS_DECORATIVOS = "images/decorativos/decorativos.pack";
	public static final String TEXTURE_ATLAS_INSTRUCCIONES = "images/instrucciones/instrucciones.pack";
	public static final String TEXTURE_ATLAS_MENU_UI = "images/menu.pack";
	public static final String TEXTURE_ATLAS_LOADING = "images/loading-ui.pack";
	
	/*SKIN DE LOS ELEMENTOS UI DE MENU*/
	public static final String SKIN_MENU_UI = "images/menu.json";
	public static final String SKIN_LOADING = "images/loading-ui.json";
	/**
	 * A count shared by code that lists skins, so it has to match the number of skins in the
	 * assets.
	 */
	public static final int SKINS_NUMBER = 12;
	
	/*PRECIO DE COMPRAR LAS HABILIDADES*/
	public static final int PRECIO_TSUNAMI = 2500;
	public static final int PRECIO_BOOM = 3000;
	public static final int PRECIO_ELECTRO = 4000;
	
	/*RELACION DE ASPECTO DEL STAGE*/
	public static final float ASPECT_RATIO_STAGE = 1.77f;//RELACION DE ASPECTO 16:9
	
	
	/*TAMANO DEL WORLD CAMERA*/
	public static final float VIEWPORT_WIDTH = 5.0f;
	
	/**
	 * World units, not pixels: the camera shows a 5 by 5 area before zoom.
	 */
	public static final float VIEWPORT_HEIGHT = 5.0f;
	
	/*TAMANO DEL STAGE DEL GUI*/
	public static final float VIEWPORT_GUI_HEIGHT = 850.0f;
	public static final float VIEWPORT_GUI_WIDTH = 480.0f;
	/*TIEMPO DE ESPERA AL COMIENZO DE UNA OLEADA*/
	public static final float TIME_DELAY_BEGIN = 5.0f;//MINIMO DE TIEMPO CABE RECORDAR
	
	/*TIEMPO DE ESPERA AL FINAL DE UNA OLEADA*/
	public static final float TIME_DELAY_FINISH = 5.0f;
	
	/*PREFERENCES*/
	public static final String PREFERENCES = "pirata.prefs";//IMPORTANTE, SIN ESTO NO GUARDA ANADA
	
	/*INSTRUCCIONES*/
	public static final String INSTRUCCIONES_ENG = "instrENG";
	public static final String INSTRUCCIONES_ESP = "instrESP";
	/**
	 * These are keys to look up localized text or regions, not the text shown on screen; Translate
	 * picks the ENG or ESP one.
	 */
	public static final String TRANSLATE_NEXT_ENG = "next-eng";
	public static final String TRANSLATE_NEXT_ESP = "next-esp";
	public static final String TRANSLATE_RETRY_ENG = "retry-eng";
	public static final String TRANSLATE_RETRY_ESP = "retry-esp";
	public static final String TRANSLATE_SINGLE_PLAYER_ENG = "1player-en";
	public static final String TRANSLATE_SINGLE_PLAYER_ESP = "1player-es";
	public static final String TRANSLATE_MULTI_PLAYER_ENG = "2player-en";
	public static final String TRANSLATE_MULTI_PLAYER_ESP = "2player-es";
	public static final String TRANSLATE_RATE_ENG = "rateENG";
	public static final String TRANSLATE_RATE_ESP = "rateESP";
	
	/*CARTEL PARA VOTAR*/
	public static final String CARTEL = "images/cartelVotar.png";
	
	
}
