package com.seltatec;

import java.util.Locale;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Arranque de escritorio: ventana vertical de 480x800 (la GUI mide 480 de ancho) y el idioma del
 * sistema.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pirata");
		// A fixed 480x800 portrait window; since it cannot be resized, the cameras keep these
		// proportions.
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		// Passes the two-letter language code, such as "es".
		new Lwjgl3Application(new PirataGame(new DesktopInterface(), Locale.getDefault().getLanguage()), config);
	}
}
