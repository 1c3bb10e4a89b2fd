package com.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Esta clase es para guardar las opciones del juego (sonido, nivel, victorias y dinero)
 */
public class GamePreferences {
	
	public static final String TAG = GamePreferences.class.getName();
	
	/**
	 * Created eagerly; init must run before load or save, or prefs is null.
	 */
	public static GamePreferences instance = new GamePreferences();//unica instancia en todo el juego
	
	public boolean sound;
	public boolean ads;
	
	public int victorias;//las victorias acumuladas en el nivel actual
	public int level;//el nivel actual
	public int money;//dinero para comprar habilidades
	
	public boolean votarPressed;
	
	private Preferences prefs;
	
	//constructor privado por patron singleton
	private GamePreferences(){
		
	}//fin del constructor
	
	//inicializar preferences
	public void init (){
		if(prefs==null){
			// Getting the store only once keeps repeated init calls from replacing it; ads is
			// still reset each time.
			prefs = Gdx.app.getPreferences(Constants.PREFERENCES);//key 
		}
		ads = false;
	}//fin del metodo init
	
	//cargar los preferences
	public void load(){
		votarPressed = prefs.getBoolean("vot",false);
		sound = prefs.getBoolean("sound", true);//por defecto sonido activado
		level = prefs.getInteger("lvl",0);//por defecto no tienes levels conseguidas
		// Negative stored values go up to 0, so a damaged file cannot give a negative level, money
		// or victory count.
		if(level<0) level =0;//si son negativos lo ponemos en 0
		money = prefs.getInteger("mo",0);
		if(money<0) money=0;
		victorias  = prefs.getInteger("vic",0);
		if(victorias <0) victorias = 0;
		Gdx.app.debug(TAG, "votado: "+votarPressed);
		Gdx.app.debug(TAG, "victorias cargadas: " + victorias);
		Gdx.app.debug(TAG, "levels cargadas: " + level);
		Gdx.app.debug(TAG, "money cargadas: " +money);
	}//fin del metodo load
	
	//guardar los preferences
	public void save(){
		if(prefs!=null && level>=0){
			prefs.putBoolean("vot", votarPressed);
			// Promotion happens on save: victories of at least level+1 are needed. Example: level
			// 2 needs 3 victories, then becomes level 3 with 0 victories.
			if(level+1-victorias<=0){
				level++;//sube de level a costa de las victorias
				victorias = 0;//ponemos las victorias a 0
			}
			prefs.putBoolean("sound", sound);
			prefs.putInteger("lvl", level);
			prefs.putInteger("vic", victorias);
			prefs.putInteger("mo", money);
			// Nothing is written to storage until flush is called.
			prefs.flush();//es obligatoria al salvar
			Gdx.app.debug(TAG, "levels guardadas: "+level);
			Gdx.app.debug(TAG,"victorias guardadas: "+victorias);
			Gdx.app.debug(TAG, "money guardadas: "+money);
			Gdx.app.debug(TAG, "sound: "+sound);

		}
	}//fin del metodo save
	
}//fin de la clase GamePreferences
