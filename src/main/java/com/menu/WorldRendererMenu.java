/*
 * Draws the menu in two passes of one SpriteBatch: the three menu buttons under the world camera,
 * then the GUI icons and the thanks banner under a camera whose Y grows downward. It is also the
 * input processor, and touchUp tries the world buttons first and the icon row second, handing each
 * hit to WorldControllerMenu. The icon row is placed from the GUI viewport height, so drawing and
 * hit-testing agree after every resize.
 */
package com.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.util.AbstractGameObject;
import com.util.Constants;
import com.util.GamePreferences;

/**
 * Pinta el menu con una camara de mundo de 5 unidades de ancho y una camara GUI de 480 de ancho
 * con Y hacia abajo, y recoge los toques.
 */
public class WorldRendererMenu extends InputAdapter implements Disposable {

	// Tamano y fila de los iconos de la GUI (mas juegos, compartir, sonido).
	private static final float ICONO = 80;
	/**
	 * Left edges of the three icons in GUI units; with ICONO wide each, they span 60 to 140, 200
	 * to 280 and 340 to 420 across the 480 width.
	 */
	private static final float ICONO_MAS_JUEGOS_X = 60, ICONO_SHARE_X = 200, ICONO_SOUND_X = 340;

	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerMenu worldController;

	/**
	 * Reused for every hit test instead of allocating per touch; r2 is overwritten by toca and by
	 * each icon check, so its value only holds within one test.
	 */
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();

	public WorldRendererMenu(WorldControllerMenu worldController) {
		this.worldController = worldController;
		init();
	}

	private void init() {
		batch = new SpriteBatch();
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();

		// The 5x5 size is only a start: setToOrtho(true) resizes it to the screen with Y down, and
		// resize then fixes the width at the GUI width.
		camaraGUI = new OrthographicCamera(5, 5);
		camaraGUI.position.set(0, 0, 0);
		camaraGUI.setToOrtho(true);
		camaraGUI.update();

		// Without this the touchUp below never receives touches.
		Gdx.input.setInputProcessor(this);
	}

	public void render() {
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.boton1Player.render(batch);
		worldController.boton2Player.render(batch);
		worldController.botonRate.render(batch);
		batch.end();

		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		float y = iconoY();
		renderIcono(Assets.instance.levelDecoration.btnMoreGames, ICONO_MAS_JUEGOS_X, y);
		renderIcono(Assets.instance.levelDecoration.btnShare, ICONO_SHARE_X, y);
		renderIcono(GamePreferences.instance.sound ? Assets.instance.levelDecoration.btnSoundOn
				: Assets.instance.levelDecoration.btnSoundOff, ICONO_SOUND_X, y);
		// Drawn last in the GUI pass so the thanks banner covers the icons.
		worldController.happyDay.render(batch);
		batch.end();
	}

	// Con scaleY -1 la region se pinta derecha en la camara con Y hacia abajo.
	private void renderIcono(TextureRegion reg, float x, float y) {
		// The draw starts at y + ICONO and is flipped around that edge, so the icon fills y to y +
		// ICONO, the same rectangle touchUp tests.
		batch.draw(reg, x, y + ICONO, 0, 0, ICONO, ICONO, 1f, -1f, 0);
	}

	private float iconoY() {
		// The row sits 40 units above the bottom edge; on an 800-high viewport it spans 680 to
		// 760.
		return camaraGUI.viewportHeight - ICONO - 40;
	}

	/**
	 * Mismo reparto que WorldRendererGame: el mundo mide 5 de ancho y la GUI 480.
	 */
	public void resize(int width, int height) {
		// Keeps the world width fixed and takes the height from the screen ratio; with the width
		// of 5 on a 480x800 screen the height becomes about 8.33.
		camara.viewportHeight = (Constants.VIEWPORT_WIDTH / width) * height;
		camara.update();

		camaraGUI.viewportHeight = (Constants.VIEWPORT_GUI_WIDTH / width) * height;
		camaraGUI.viewportWidth = Constants.VIEWPORT_GUI_WIDTH;
		// Centring at half the viewport puts the GUI origin at the top-left corner, so GUI
		// coordinates run like screen pixels.
		camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2, 0);
		camaraGUI.update();
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Con el cartel de gracias a la vista, el toque solo lo oculta.
		if (worldController.happyDay.show) {
			worldController.happyDay.show = false;
			return true;
		}

		// Unprojecting with the world camera first means a menu button wins over any icon under
		// the same point.
		Vector3 touchPos = new Vector3(x, y, 0);
		camara.unproject(touchPos);
		if (toca(worldController.boton1Player, touchPos)) {
			worldController.jugar(1);
			return true;
		}
		if (toca(worldController.boton2Player, touchPos)) {
			worldController.jugar(2);
			return true;
		}
		if (toca(worldController.botonRate, touchPos)) {
			worldController.votar();
			return true;
		}

		// unproject overwrote the vector, so the raw screen point is restored before the GUI
		// camera converts it.
		touchPos.set(x, y, 0);
		camaraGUI.unproject(touchPos);
		// A 1x1 box at the touch point, so a touch up to one unit left of or above an icon still
		// counts as a hit.
		r1.set(touchPos.x, touchPos.y, 1, 1);
		float iconoY = iconoY();
		if (r1.overlaps(r2.set(ICONO_MAS_JUEGOS_X, iconoY, ICONO, ICONO))) {
			worldController.masJuegos();
			return true;
		}
		if (r1.overlaps(r2.set(ICONO_SHARE_X, iconoY, ICONO, ICONO))) {
			worldController.compartir();
			return true;
		}
		if (r1.overlaps(r2.set(ICONO_SOUND_X, iconoY, ICONO, ICONO))) {
			worldController.cambiarSonido();
			return true;
		}
		return false;
	}

	private boolean toca(AbstractGameObject obj, Vector3 touchPos) {
		// Uses the object's position as the corner and only the size of bounds, so any offset
		// stored in bounds is ignored.
		r2.set(obj.position.x, obj.position.y, obj.bounds.width, obj.bounds.height);
		return r2.contains(touchPos.x, touchPos.y);
	}

	@Override
	public void dispose() {
		// Only the batch is owned here; the drawn regions come from Assets.
		batch.dispose();
	}
}
