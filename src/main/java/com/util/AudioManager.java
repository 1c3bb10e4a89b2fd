package com.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Reproduce los sonidos y la musica del juego; el volumen que llega ya es 0 con el sonido apagado
 */
public class AudioManager {

	public static final AudioManager instance = new AudioManager();//unica instancia

	//constructor privado por patron singleton
	private AudioManager(){

	}//fin del constructor

	/**
	 * Plays at normal pitch.
	 */
	public void play(Sound sound, float volume){
		play(sound, volume, 1.0f);
	}//fin del metodo play

	public void play(Sound sound, float volume, float pitch){
		// Pan 0 keeps the sound centred.
		sound.play(volume, pitch, 0);
	}//fin del metodo play

	//la musica se repite hasta que se para
	public void play(Music music, float volume){
		music.setLooping(true);
		// The volume is set before play so the first samples already use it.
		music.setVolume(volume);
		music.play();
	}//fin del metodo play

	public void stopMusic(Music music){
		music.stop();
	}//fin del metodo stopMusic

	/**
	 * Pause keeps the position for the next play, whereas stop starts it again from the beginning.
	 */
	public void pauseMusic(Music music){
		music.pause();
	}//fin del metodo pauseMusic
}//fin de la clase AudioManager
