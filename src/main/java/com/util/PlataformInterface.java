package com.util;

/**
 * Esta interfaz va a comunicar con las diferentes plataformas para hacer operaciones especiales
 */
public interface PlataformInterface {
	/**
	 * Metodo para enviar un Facebook con un mensaje, si es true se envio correctamente
	 * @param mensaje del Facebook que queremos
	 * @return true si se ha podido mandar, false si no se pudo
	 */
	boolean sendFacebook(String mensaje);
	
	/**
	 * metodo para mandar un tweet con un mensaje, si es true se envio correctamente
	 * @param mensaje mensaje del tweet que queremos
	 * @return true si se ha podido mandar, false si no se pudo
	 */
	boolean sendTweet(String mensaje);
	
	/**
	 * Metodo para ir al grupo de facebook (seguir)
	 */
	void followFacebook();
	
	/**
	 * Metodo para hacerse follower en tweet
	 */
	void followTweet();
	
	/**
	 * Metodo para ir a la lista de votaciones
	 */
	void vote();
	
	/**
	 * Metodo para compartir en redes sociales
	 */
	void share();
	
	/**
	 * Metodo para abrir mas juegos
	 */
	void moreGames();
	
	/**
	 * No contract is stated here; the return value is up to each platform's version.
	 */
	public boolean showInters();
	
	/**
	 * Each platform decides how showing or hiding takes effect.
	 */
	public void showAd (boolean show);
	
}
