package com.menu;

import com.badlogic.gdx.Game;
import com.calrinia.GameScreen;
import com.util.GamePreferences;
import com.util.PlataformInterface;

/**
 * Controla el menu: guarda sus objetos y hace lo que pide cada boton.
 */
public class WorldControllerMenu {

	private Game game;
	public boolean paused;
	public boolean disposeAssets;
	public PlataformInterface plataformInterf;

	public Boton1Player boton1Player;
	public Boton2Player boton2Player;
	public BotonRate botonRate;
	public HappyDay happyDay;

	public WorldControllerMenu(Game game, PlataformInterface plataformInterf) {
		this.game = game;
		this.plataformInterf = plataformInterf;
		init();
	}

	public void init() {
		paused = false;
		// Salir de la aplicacion desde el menu libera los assets.
		disposeAssets = true;

		// Los botones entran desde los lados y se paran en el centro.
		boton1Player = new Boton1Player();
		// The world is 5 units wide, so x runs from about -2.5 to 2.5. Boton1Player starts off the
		// left edge and boton2Player off the right, and both stop centred at x 0.
		boton1Player.position.set(-6.0f, 0.5f);
		boton1Player.moveRight();
		boton2Player = new Boton2Player();
		boton2Player.position.set(4.0f, -0.8f);
		boton2Player.moveLeft();
		botonRate = new BotonRate();
		botonRate.position.set(-0.5f, -2.3f);
		happyDay = new HappyDay();

		// La partida oculta el banner, el menu lo vuelve a mostrar.
		plataformInterf.showAd(true);
	}

	/**
	 * Only the three buttons move; happyDay is only drawn and hidden.
	 */
	public void update(float deltaTime) {
		boton1Player.update(deltaTime);
		boton2Player.update(deltaTime);
		botonRate.update(deltaTime);
	}

	public void jugar(int jugadores) {
		// Cleared before setScreen so that leaving for the match keeps the assets, unlike leaving
		// the app from the menu.
		disposeAssets = false;
		game.setScreen(new GameScreen(game, plataformInterf, jugadores));
	}

	public void votar() {
		plataformInterf.vote();
		// Kept in GamePreferences, so it is written along with the other values when they are
		// saved.
		GamePreferences.instance.votarPressed = true;
		happyDay.show = true;
	}

	public void compartir() {
		plataformInterf.share();
	}

	public void masJuegos() {
		plataformInterf.moreGames();
	}

	public void cambiarSonido() {
		GamePreferences.instance.sound = !GamePreferences.instance.sound;
	}
}
