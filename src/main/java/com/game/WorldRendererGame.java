/*
 * Draws one gameplay screen in two passes and turns touches into game actions. Each frame draws
 * the world through a camera placed by the controller's camera helper. It then switches to a
 * y-down GUI camera for banners, power icons, money, life bars and the end-of-round summary, and
 * draws the scene2d stage of pause, game-over, win and instruction layers between two batch runs.
 * Touches reach the stage first, through an input multiplexer, and then this renderer, which aims
 * cannons, collects the money bag and arms or fires three powers. State is shared with the
 * controller through its public fields, and some animation fields are shared between the start
 * countdown and the wave banners.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Disposable;
import com.menu.Assets;
import com.tordavex.Canion;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

public class WorldRendererGame extends InputAdapter implements Disposable {
	/**
	 * Fraction from 0 to 1 of the final wave's start height already covered. renderGUIOleada
	 * recomputes it each frame and uses it for the progress bar width.
	 */
	private float percentProgress;

	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerGame worldController;
	
	private BitmapFont fontSmall, fontNormal;
	
	/**
	 * Scratch draw position reused by several GUI methods. Each method sets it before use, so no
	 * value carries over from one to another.
	 */
	private float x, y;
	/**
	 * camaraAngle drives the sine behind the end-of-round camera sway; shake holds the rotation
	 * applied in the current frame.
	 */
	private float camaraAngle;
	private float shake;
	
	/**
	 * Scratch rectangles for touch hit tests. r1 holds the touch box and r2 each target in turn.
	 */
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	
	/**
	 * Built by rebuildStage. The pause button and the play button hide one another and show the
	 * other. All start hidden except pauseBtn, and instrBtn, which follows instrucciones.show.
	 */
	public Table pauseLayer, pauseBtn, GameOverLayer, instrBtn, winLayer;
	private Stage stage;
	private Skin skinWindow;
	
	/**
	 * Start of the current touch in screen pixels, set by touchDown. touchUp hit-tests cannons at
	 * this point, not at the release point, and aims from it toward the release.
	 */
	private Vector2 touchDownVec;
	private float touchDownX, touchDownY;
	
	/**
	 * Last finger position in screen pixels. touchDown and touchDragged update it, and arming a
	 * power sets it to -1000 so the preview stays off screen until the finger moves.
	 */
	private float touchDragX, touchDragY;
	
	/**
	 * Money total shown in the win summary. It counts up by 50 per frame from 0 and is clamped
	 * each frame.
	 */
	private int conseguido;
	/**
	 * Angle in degrees of the glow turning behind a new rank, kept below 360.
	 */
	private float rotBrillo;
	
	private Texture rectagleText;
	
	private Texture circleText;
	
	private Texture lifebarco1, lifebarco2, piratasProgress;
	
	/**
	 * Positions and opacity of the countdown texts. renderGUIOleada reuses the Ready and Steady
	 * pairs for its two wave banners.
	 */
	private float alphaReady, alphaSteady, alphaComing, posYReady, posYSteady, posYComing;
	
	/**
	 * Which power is armed; touchUp leaves at most one of the three true.
	 */
	private boolean isBoom, isElectro, isTsunami;
	
	/**
	 * Set once the glass sound for the current banner has played, and cleared while any banner
	 * moves, so each banner plays it once, on arrival.
	 */
	private boolean soundStart;
	
	public WorldRendererGame (WorldControllerGame worldController) {
		this.worldController = worldController;
		init();
	}
	
	private void init(){
		touchDownVec = new Vector2();
		touchDownX = 0;
		touchDownY = 0;
		
		touchDragX = 0;
		touchDragY = 0;
		
		x = 0; y = 0;
		camaraAngle = 0;
		shake = 0;
		conseguido = 0;
		rotBrillo = 0;
		
		isBoom = false;
		isElectro = false;
		isTsunami = false;
		
		soundStart = false;
		
		fontSmall = Assets.instance.fonts.defaultSmall;
		fontNormal = Assets.instance.fonts.defaultNormal;
		
		batch = new SpriteBatch();
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		
		camaraGUI = new OrthographicCamera(5,5);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho(true) flips y, so GUI coordinates grow downward from the top-left like touch
		// coordinates. resize later sets the real viewport size.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		
		// resize() has not run yet, so the GUI height is worked out from the screen here.
		float alturaGUI = (Constants.VIEWPORT_GUI_WIDTH / Gdx.graphics.getWidth()) * Gdx.graphics.getHeight();
		// All three countdown texts start at mid-height and fully transparent, then slide up as
		// renderGUIStart runs.
		posYReady = alturaGUI * 0.5f;
		posYSteady = alturaGUI * 0.5f;
		posYComing = alturaGUI * 0.5f;
		alphaReady = 0.0f; alphaSteady = 0.0f; alphaComing = 0.0f;
		
		Pixmap pix = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		// With blending off, the fill writes the translucent colour as given instead of mixing it
		// with what the pixmap already holds.
		pix.setBlending(Pixmap.Blending.None);
		pix.setColor(0.5f, 0.5f, 1.0f, 0.2f);
		pix.fill();
		// Pale blue, mostly transparent band, drawn as the aiming preview for the tsunami and
		// electro powers.
		rectagleText = new Texture(pix);
		// The texture keeps its own copy of the pixels, so the pixmap can be freed at once.
		pix.dispose();
		
		pix = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
		pix.setBlending(Pixmap.Blending.None);
		pix.setColor(0.5f, 0.5f, 1.0f, 0.2f);
		pix.fillCircle(100, 100, 100);
		// Circle preview for the bomb. It is 200 units across, so renderGUIPowers offsets it by
		// 100 to centre it on the finger.
		circleText = new Texture(pix);
		pix.dispose();
		
		pix = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pix.setColor(1, 1, 1, 1);
		pix.fill();
		// Plain white textures, so batch.setColor alone decides the bar colour. The three share
		// one pixmap but are separate textures, each freed in dispose.
		lifebarco1 = new Texture(pix);
		lifebarco2 = new Texture(pix);
		piratasProgress = new Texture(pix);
		pix.dispose();
		
		percentProgress = 0;
		
		skinWindow = new Skin(Gdx.files.internal(Constants.SKIN_MENU_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_MENU_UI));
		
		stage = new Stage();

		// The stage must exist before this call, since every builder sizes its table from the
		// stage width and height.
		rebuildStage();
		
		// The stage comes first, so a button press is handled by the UI and does not reach this
		// renderer.
		InputMultiplexer inputs = new InputMultiplexer();
		inputs.addProcessor(stage);
		inputs.addProcessor(this);
		
		Gdx.input.setInputProcessor(inputs);
	}
	
	public void render () {
		renderWorld(batch);
		renderGUI(batch);
	}
	
	/**
	 * Places the world camera from the controller's camera helper each frame, then lets the world
	 * draw itself through it.
	 */
	private void renderWorld (SpriteBatch batch) {
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.world.render(batch, camara);
		batch.end();
	}
	
	/**
	 * Runs in a fixed order. The camera sway is applied after the world was drawn, so it can only
	 * show in later frames.
	 */
	private void renderGUI (SpriteBatch batch) {
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		
		//Game powers
		renderGUIPowers(batch);
		
		renderGUIStart(batch);
		
		renderGUIOleada(batch);
		
		renderGUIMoney(batch);
		
		renderGUIfinishShakeCamara();
		
		renderGUILives(batch);

		// The batch ends before the stage draws, because the stage draws with its own batch.
		// Reopening it afterwards puts the summary and pause text over the stage layers.
		batch.end();
		renderStageLayers();
		batch.begin();
		
		renderGUISumary(batch);
		
		batch.end();
	}
	
	/**
	 * Builds every layer and replaces the stage contents. Actors added later draw above earlier
	 * ones, so instrBtn ends up on top.
	 */
	private void rebuildStage(){
		pauseLayer = buildPauseLayer();
		pauseBtn = buildPauseBoton();
		GameOverLayer = buildGameOverLayer();
		instrBtn = buildInstruccionesBoton();
		winLayer = buildWinLayer();
		
		// Clearing first stops a rebuild from stacking a second copy of each layer.
		stage.clear();
		stage.addActor(pauseLayer); stage.addActor(pauseBtn);
		stage.addActor(GameOverLayer); stage.addActor(winLayer);
		stage.addActor(instrBtn);
	}
	
	
	/**
	 * Full-screen table aligned top-left that holds only the pause button. Pressing it pauses the
	 * controller, shows the pause layer in place of the button and pauses the music.
	 */
	private Table buildPauseBoton(){
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setSize(stage.getWidth(), stage.getHeight());
		layer.top();
		layer.left();
		Button btnPause = new Button(skinWindow, "pause");
		
		
		btnPause.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.paused = true;
				pauseLayer.setVisible(true);
				pauseBtn.setVisible(false);
				AudioManager.instance.pauseMusic(Assets.instance.music.song01);
			}
		});
		
		// Sizes are fractions of the stage width so the button scales with the screen. The
		// negative top pad lifts it by 3 units.
		layer.add(btnPause).width(stage.getWidth() * 0.1f).height(stage.getWidth() * 0.1f).padLeft(stage.getWidth() * 0.05f).padTop(-3);
		return layer;
	}
	
	/**
	 * Band 30% of the stage high, placed at 40% of the height, with play and home buttons. It
	 * starts hidden and is shown by the pause button.
	 */
	private Table buildPauseLayer(){
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setSize(stage.getWidth(), stage.getHeight() * 0.3f);
		layer.setBackground("background");
		layer.setPosition(stage.getWidth()*0.5f - layer.getWidth() * 0.5f, stage.getHeight()*0.4f);
		
		Button btnPlay = new Button(skinWindow, "play");
		btnPlay.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.paused = false;
				pauseLayer.setVisible(false);
				pauseBtn.setVisible(true);
				// With sound turned off the song still starts, at volume 0.
				AudioManager.instance.play(Assets.instance.music.song01, GamePreferences.instance.sound ? 1.0f : 0f);
				worldController.plataformInterf.showAd(false);
			}
		});
		Button btnHome = new Button(skinWindow, "home");
		btnHome.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMenu();
				worldController.plataformInterf.showAd(false);
			}
		});
		
		Table botones = new Table();
		botones.add(btnPlay).width(stage.getWidth() * 0.17f).height(stage.getWidth() * 0.17f).pad(stage.getWidth() * 0.10f).padTop(stage.getHeight() * 0.12f);
		botones.add(btnHome).width(stage.getWidth() * 0.17f).height(stage.getWidth() * 0.17f).pad(stage.getWidth() * 0.10f).padTop(stage.getHeight() * 0.12f);

		layer.row();
		layer.add(botones);
		
		layer.setVisible(false);
		
		return layer;
	}
	
	/**
	 * Half-width, full-height column whose retry button is pushed low by a top pad of 90% of the
	 * stage height. Pressing it returns to the menu through setMenu. It starts hidden.
	 */
	private Table buildGameOverLayer(){
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setSize(stage.getWidth() * 0.5f, stage.getHeight());
		layer.setPosition(stage.getWidth()*0.5f - layer.getWidth() * 0.5f, stage.getHeight()*0.5f - layer.getHeight() * 0.5f);
		
		Button btnPlay = new Button(skinWindow, Translate.instance.retry);
		btnPlay.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMenu();
			}
		});
		
		layer.add(btnPlay).width(stage.getWidth() * 0.42f).height(stage.getWidth() * 0.15f).pad(stage.getHeight() * 0.10f).padTop(stage.getHeight() * 0.9f);
		layer.setVisible(false);
		
		return layer;
	}
	
	/**
	 * OK button that steps the world's instructions and hides itself once they report finished.
	 * Its starting visibility copies instrucciones.show at build time.
	 */
	private Table buildInstruccionesBoton(){
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setSize(stage.getWidth() * 0.3f, stage.getHeight() * 0.3f);
		layer.setPosition(stage.getWidth()*0.5f - layer.getWidth() * 0.5f, stage.getHeight()*0.2f);

		Button btnHome = new Button(skinWindow, "ok");
		btnHome.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.world.instrucciones.next();
				if(worldController.world.instrucciones.isFinish())
					instrBtn.setVisible(false);
			}
		});
		layer.add(btnHome).width(stage.getWidth() * 0.15f).height(stage.getWidth() * 0.15f).pad(stage.getHeight() * 0.10f).padLeft(stage.getWidth() * 0.9f);
		
		if(worldController.world.instrucciones.show)
			layer.setVisible(true);
		else 
			layer.setVisible(false);
		
		return layer;
	}
	
	/**
	 * Same layout as the game-over layer, with a next button. renderGUISumary shows it when the
	 * money count nears its total.
	 */
	private Table buildWinLayer(){
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setSize(stage.getWidth() * 0.5f, stage.getHeight());
		layer.setPosition(stage.getWidth()*0.5f - layer.getWidth() * 0.5f, stage.getHeight()*0.5f - layer.getHeight() * 0.5f);
		
		Button btnPlay = new Button(skinWindow, Translate.instance.next);
		btnPlay.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMenu();
			}
		});

		
		layer.add(btnPlay).width(stage.getWidth() * 0.42f).height(stage.getWidth() * 0.15f).pad(stage.getHeight() * 0.10f).padTop(stage.getHeight() * 0.9f);
		layer.setVisible(false);
		
		return layer;
	}
	
	/**
	 * Advances stage actions by the frame time before drawing, so button animations move.
	 */
	private void renderStageLayers(){
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	@SuppressWarnings("unused")
	private void renderGUIFps (SpriteBatch batch) {
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;
		int fps = Gdx.graphics.getFramesPerSecond();
		BitmapFont fpsFont = fontSmall;
		if (fps >= 45) {
			// 45 or more FPS show up in green
			fpsFont.setColor(0, 1, 0, 1);
		} else if (fps >= 30) {
			// 30 or more FPS show up in yellow
			fpsFont.setColor(1, 1, 0, 1);
		} else {
			// less than 30 FPS show up in red
			fpsFont.setColor(1, 0, 0, 1);
		}
		fpsFont.draw(batch, "FPS: " + fps, x, y);
		fpsFont.setColor(1, 1, 1, 1); // white
	}
	
	/**
	 * A three-phase countdown driven by timeLeftStart: above 2, between 1 and 2, and below 1. Each
	 * phase's text slides up at 500 px/s and fades in, and stops at 23% of the GUI height.
	 * soundStart is cleared while the text moves, so the glass sound plays exactly once when it
	 * stops.
	 */
	private void renderGUIStart(SpriteBatch batch){

		// Text shows only while the start timer is strictly between 0 and 3. Outside that range
		// nothing is drawn.
		if(worldController.timeLeftStart>0 && worldController.timeLeftStart<3){
			x = camaraGUI.viewportWidth * 0.3f;
			
			if(worldController.timeLeftStart>2){
				fontSmall.setColor(0, 0, 0, alphaReady);
				fontSmall.draw(batch, Translate.instance.preparados, x , posYReady);
				if(posYReady > camaraGUI.viewportHeight * 0.23){
					posYReady -= 500*Gdx.graphics.getDeltaTime();
					alphaReady += 0.7f*Gdx.graphics.getDeltaTime();
					alphaReady = MathUtils.clamp(alphaReady, 0.0f, 1.0f);
					soundStart = false;
				} else {
					if (!soundStart) {
						AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 1f : 0f, 0.6f);
						soundStart = true;
					}
				}
			} else if (worldController.timeLeftStart>1){
 				fontSmall.setColor(0, 0, 0, alphaSteady);
 				fontSmall.draw(batch, Translate.instance.listos, x+50, posYSteady);
 				if(posYSteady > camaraGUI.viewportHeight * 0.23){
					posYSteady -= 500*Gdx.graphics.getDeltaTime();
					alphaSteady += Gdx.graphics.getDeltaTime();
					alphaSteady = MathUtils.clamp(alphaSteady, 0.0f, 1.0f);
					soundStart = false;
				} else {
					if (!soundStart) {
						AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 1f : 0f, 0.6f);
						soundStart = true;
					}
				}
			} else { 
				fontNormal.setColor(0, 0, 0, alphaComing);
				// With two players the last cue is a fixed English string instead of the
				// translated one.
				if(worldController.jugadores==1){
					fontNormal.draw(batch, Translate.instance.ya, x-100, posYComing);
				} else {
					fontNormal.draw(batch, "Board her!!", x-100, posYComing);
				}
				
				if(posYComing > camaraGUI.viewportHeight * 0.23){
					posYComing -= 500*Gdx.graphics.getDeltaTime();
					alphaComing += Gdx.graphics.getDeltaTime();
					alphaComing = MathUtils.clamp(alphaComing, 0.0f, 1.0f);
					// While the last text moves, the first two texts go back to mid-height and
					// full transparency. This also sets them up for reuse as wave banners in
					// renderGUIOleada.
					posYReady = camaraGUI.viewportHeight * 0.5f;
					posYSteady = camaraGUI.viewportHeight * 0.5f;
					alphaReady = 0.0f; alphaSteady = 0.0f;
					soundStart = false;
				} else {
					if (!soundStart) {
						AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 1f : 0f, 0.6f);
						soundStart = true;
					}
				}
			}
			
			// The fonts are shared assets, so their colour goes back to white for every other draw
			// call.
			fontNormal.setColor(1, 1, 1, 1);
			fontSmall.setColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Single player only. Shows a banner for each wave while its posY is strictly between 3 and 4,
	 * and draws the progress bar of the final wave. The banners use the countdown's Ready and
	 * Steady fields and slide up 300 units per second until y 200.
	 */
	private void renderGUIOleada(SpriteBatch batch){
		if(worldController.jugadores == 1 && !worldController.finished){
			if(worldController.world.firstOleada.posY < 4 && worldController.world.firstOleada.posY > 3){
				
				x = 10;
				
				if(posYReady > 200){
					posYReady -= 300*Gdx.graphics.getDeltaTime();
					alphaReady += Gdx.graphics.getDeltaTime();
					alphaReady = MathUtils.clamp(alphaReady, 0.0f, 1.0f);
					soundStart = false;
				} else {
					if (!soundStart) {
						AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 1f : 0f, 0.6f);
						soundStart = true;
					}
				}
				
				fontSmall.setColor(0, 0, 0, alphaReady);
				fontSmall.draw(batch, Translate.instance.oleada, x, posYReady);
				fontSmall.setColor(1, 1, 1, 1);
			}
			
			if(worldController.world.secondOleada.posY < 4 && worldController.world.secondOleada.posY > 3){
				
				x = 100;
				
				if(posYSteady > 200){
					posYSteady -= 300*Gdx.graphics.getDeltaTime();
					alphaSteady += Gdx.graphics.getDeltaTime();
					alphaSteady = MathUtils.clamp(alphaSteady, 0.0f, 1.0f);
					soundStart = false;
				} else {
					if (!soundStart) {
						AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 1f : 0f, 0.6f);
						soundStart = true;
					}
				}
				
				fontNormal.setColor(0, 0, 0, alphaSteady);
				fontNormal.draw(batch, Translate.instance.oleadaFinal, x, posYSteady);
				fontNormal.setColor(1, 1, 1, 1);
			}
			
			// Example: posInitY 10 and posY 4 give (10-4)/10 = 0.6, so the fill is 132 units wide
			// and the face icon sits at x 222.
			percentProgress = (worldController.world.secondOleada.posInitY - worldController.world.secondOleada.posY)/worldController.world.secondOleada.posInitY;
			percentProgress = MathUtils.clamp(percentProgress, 0, 1.0f);
			
			// The fill is drawn before the frame so the frame artwork covers its edges. Images
			// drawn with scaleY -1 stand upright under the y-down GUI camera.
			batch.setColor(1, 0.6f, 0.6f, 1); //red
			batch.draw(piratasProgress, 110, 10, 0, 0, (int)(220.0f*percentProgress), 20);
			batch.setColor(1, 1, 1, 1);
			batch.draw(Assets.instance.levelDecoration.progressBar, 100, 35, 0, 0, 250f, 35f, 1f, -1f, 0);
			batch.draw(Assets.instance.levelDecoration.cara, 220.0f*percentProgress + 90, 55f,  0, 0, 48f, 53f, 1f, -1f, 0);
		}
		
	}
	
	/**
	 * Single-player money readout near the top right. The coin uses scaleY -1 so it is not upside
	 * down in the y-down view.
	 */
	private void  renderGUIMoney(SpriteBatch batch){
		if(worldController.jugadores == 1 && !worldController.finished){
			x = camaraGUI.viewportWidth - 90;
			y = -3;
			batch.draw(Assets.instance.levelDecoration.money, x-35, y+40,  0, 0, 35f, 35f, 1f, -1f, 0);
			fontSmall.setColor(0.5f, 0.5f, 0.5f, 1);
			fontSmall.draw(batch, "" + GamePreferences.instance.money, x,y);
			fontSmall.setColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * For tsunami, bomb and electro in turn: below the price, the icon is drawn dimmed and 15
	 * units further left. Otherwise it is drawn in full, tinted blue while armed, with its preview
	 * under the finger. Icons drawn at y 300, 400 and 500 with scaleY -1 extend 65 units upward,
	 * covering 235-300, 335-400 and 435-500, the boxes touchUp tests.
	 */
	private void renderGUIPowers(SpriteBatch batch){
		if (worldController.jugadores==1 && !worldController.finished) {
			
			if(GamePreferences.instance.money < Constants.PRECIO_TSUNAMI){
				batch.setColor(1, 1, 1, 0.3f);
				batch.draw(Assets.instance.levelDecoration.powerTsunami, -15, 300, 0, 0, 65f, 65f, 1f, -1f, 0);
				
			} else {	
				
				if(isTsunami){
					// Screen pixels become GUI units through the fraction of screen height. The
					// band is 100 high, so subtracting 50 centres it on the finger, and at -1000
					// it lies off screen.
					batch.draw(rectagleText, -10, camaraGUI.viewportHeight * 
							(touchDragY/Gdx.graphics.getHeight()) - 50, 600, 100);
					batch.setColor(0.85f, 0.85f, 1.0f, 1.0f);
				}
				
				batch.draw(Assets.instance.levelDecoration.powerTsunami, 0, 300, 0, 0, 65f, 65f, 1f, -1f, 0);
			}
			batch.setColor(1, 1, 1, 1);
			

			if(GamePreferences.instance.money < Constants.PRECIO_BOOM){
				batch.setColor(1, 1, 1, 0.3f);
				batch.draw(Assets.instance.levelDecoration.powerBomba, -15, 400, 0, 0, 65f, 65f, 1f, -1f, 0);
				
			} else {	
				
				if(isBoom){
					// Centres the circle on the finger: on a screen 1080 pixels wide, a drag at x
					// 540 maps to half the GUI width, minus 100.
					batch.draw(circleText, camaraGUI.viewportWidth * (touchDragX/Gdx.graphics.getWidth()) - 100,
							camaraGUI.viewportHeight * (touchDragY/Gdx.graphics.getHeight()) - 100);
					batch.setColor(0.85f, 0.85f, 1.0f, 1.0f);
				}
				batch.draw(Assets.instance.levelDecoration.powerBomba, 0, 400, 0, 0, 65f, 65f, 1f, -1f, 0);
			}
			batch.setColor(1, 1, 1, 1);
			

			if(GamePreferences.instance.money < Constants.PRECIO_ELECTRO){
				batch.setColor(1, 1, 1, 0.3f);
				batch.draw(Assets.instance.levelDecoration.powerElectro, -15, 500, 0, 0, 65f, 65f, 1f, -1f, 0);
				
			} else {	
				
				if(isElectro){
					batch.draw(rectagleText, -10, camaraGUI.viewportHeight * 
							(touchDragY/Gdx.graphics.getHeight()) - 50, 600, 100);
					batch.setColor(0.85f, 0.85f, 1.0f, 1.0f);
				}

				batch.draw(Assets.instance.levelDecoration.powerElectro, 0, 500, 0, 0, 65f, 65f, 1f, -1f, 0);
			}
			batch.setColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Runs once the finish timer has gone below zero in single player. If barco1 still has life it
	 * shows the loot count-up and rank progress, otherwise Game Over and rank progress. The pause
	 * caption comes last so it draws over the pause layer.
	 */
	private void renderGUISumary (SpriteBatch batch) {
		if(worldController.timeLeftFinish<0 && worldController.jugadores == 1){

			
			fontSmall.setColor(0.6f, 0.6f, 0.6f, 1);
			
			if(worldController.world.barco1.life > 0){
				
				
	
				batch.draw(Assets.instance.levelDecoration.tesoro, 150, 150,  0, 0, 180f, 150f, 1f, -1f, 0);
				fontSmall.draw(batch, Translate.instance.loot + ": " + worldController.loot, 140, 150);
				
				// The total counts up by 50 per frame, clamped between the current money and money
				// plus loot. The cash sound plays on the one step that lands in the 50 from
				// total-500, and the win layer shows once the total is within 50 of the end.
				conseguido += 50;  
				// Example: money 1000 and loot 800 give a total of 1800. The first frame clamps 50
				// up to 1000, the cash sound plays at 1300, and at 1750 the win layer appears and
				// the interstitial is requested. That request happens only once, since the layer
				// then stays visible.
				int total = GamePreferences.instance.money + worldController.loot;
				conseguido = MathUtils.clamp(conseguido, GamePreferences.instance.money, total);
				fontSmall.draw(batch, "Total: " + conseguido, 140, 200);
				
				if(conseguido >= total-500 && conseguido < total-450){
					AudioManager.instance.play(Assets.instance.sounds.cash, GamePreferences.instance.sound ? 0.6f : 0f, 1.0f);
				}
				
				if(conseguido >= total-50 && !winLayer.isVisible()){
					winLayer.setVisible(true);
					worldController.plataformInterf.showInters();

				}
		    	batch.draw(Assets.instance.levelDecoration.raya, 10, 250,  0, 0, camaraGUI.viewportWidth*0.95f, 10f, 1f, 1f, 0);
				// When level minus victorias is at or below zero, the rank-up view shows the next
				// rank's badge with a glow turning 40 degrees per second. Otherwise the wins still
				// needed are shown.
				if(GamePreferences.instance.level-GamePreferences.instance.victorias<=0){
					rotBrillo += 40*Gdx.graphics.getDeltaTime();
					rotBrillo %= 360;
					// An origin of 125,125 turns the 250-unit glow about its centre.
					batch.draw(Assets.instance.levelDecoration.brillo, 120, 280, 125f ,125f, 250, 250, 1f, -1f, rotBrillo);
					batch.draw(Assets.instance.rangos.rangos.get(GamePreferences.instance.level+1), 140, 500, 0,  0, 200f, 230f, 1f, -1f, 0);
					fontSmall.draw(batch, Translate.instance.newLevel, 150, 500);
				} else{ 
					renderSumaryLevels(batch);
				}
			} else {
				fontNormal.setColor(0.6f, 0.6f, 0.6f, 1);
				fontNormal.draw(batch, "Game Over",110, 100);
				fontNormal.setColor(1, 1, 1, 1);
				batch.draw(Assets.instance.levelDecoration.raya, 10, 250,  0, 0, camaraGUI.viewportWidth*0.95f, 10f, 1f, 1f, 0);
				renderSumaryLevels(batch);
			}
			fontSmall.setColor(1, 1, 1, 1);
			batch.draw(Assets.instance.levelDecoration.raya, 10, 600,  0, 0, camaraGUI.viewportWidth*0.95f, 10f, 1f, 1f, 0);
		}
		
		if(!worldController.finished && worldController.paused){
			fontNormal.setColor(0.6f, 0.6f, 0.6f, 1);
			fontNormal.draw(batch, Translate.instance.pause, camaraGUI.viewportWidth*0.35f, 250);
			fontNormal.setColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Shows the wins still needed, level+1-victorias, between the current and next rank badges.
	 * With level 3 and victorias 1 it reads 3. rangos needs an entry at level+1.
	 */
	private void renderSumaryLevels (SpriteBatch batch) {
		fontSmall.draw(batch, Translate.instance.win + " " + (GamePreferences.instance.level+1-GamePreferences.instance.victorias)+ 
				" " + Translate.instance.times, 130, 290);
		batch.draw(Assets.instance.rangos.rangos.get(GamePreferences.instance.level), 20, 500,  0, 0, 150f, 160f, 1f, -1f, 0);
		fontSmall.draw(batch, Translate.instance.level + " " +GamePreferences.instance.level, 30, 510);
		batch.draw(Assets.instance.levelDecoration.raya, 190, 420,  0, 0, 100f, 10f, 1f, 1f, 0);
		batch.draw(Assets.instance.rangos.rangos.get(GamePreferences.instance.level+1), 300, 500,  0, 0, 150f, 160f, 1f, -1f, 0);
		fontSmall.draw(batch, Translate.instance.level + " " +(GamePreferences.instance.level+1), 330, 510);
	}
	
	/**
	 * The bar colour depends on lifePercent: above 0.7 green, above 0.3 amber, otherwise red, so
	 * 0.5 gives amber. The same colour at 0.3 alpha fills a full-width backing band. barco1's bar
	 * lies along the bottom of the y-down view and barco2's along the top.
	 */
	private void renderGUILives(SpriteBatch batch){
		if(!worldController.finished){
			if(worldController.world.barco1.lifePercent > 0.7f){
				batch.setColor(0.4f, 0.9f, 0.4f, 1);
			} else if (worldController.world.barco1.lifePercent <= 0.7f && worldController.world.barco1.lifePercent > 0.3f) {
				batch.setColor(1, 0.8f, 0.1f, 1);
			} else {
				batch.setColor(1, 0.4f, 0.4f, 1);
			}
			batch.draw(lifebarco1, 0, camaraGUI.viewportHeight-15,0, 0, 
					(int)(camaraGUI.viewportWidth*worldController.world.barco1.lifePercent), 15);
			
			batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.3f);
			
			batch.draw(lifebarco1, 0, camaraGUI.viewportHeight-13,0, 0,
					(int)camaraGUI.viewportWidth, 13);
			batch.setColor(1, 1, 1, 1);
			
			// The heart sits at the end of barco1's bar, 15 units left of it so it is centred
			// there.
			batch.draw(Assets.instance.levelDecoration.corazon, 
					(int)(camaraGUI.viewportWidth*worldController.world.barco1.lifePercent)-15,
					camaraGUI.viewportHeight, 0, 0, 30f, 30f, 1f, -1f, 0);
			
			if(worldController.jugadores==2){
				if(worldController.world.barco2.lifePercent > 0.7f){
					batch.setColor(0.4f, 0.9f, 0.4f, 1);
				} else if (worldController.world.barco2.lifePercent <= 0.7f && worldController.world.barco2.lifePercent > 0.3f) {
					batch.setColor(1, 0.8f, 0.1f, 1);
				} else {
					batch.setColor(1, 0.4f, 0.4f, 1);
				}
				batch.draw(lifebarco2, 0, 0,0, 0,
						(int)(camaraGUI.viewportWidth*worldController.world.barco2.lifePercent), 15);
				batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.3f);

				batch.draw(lifebarco2, 0, 0,0, 0, (int)camaraGUI.viewportWidth, 13);

			}

			batch.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * While the finish timer runs and the game is not paused, tilts the world camera by up to half
	 * a degree each frame. The tilt follows the sine of an angle that grows 20 per second;
	 * MathUtils.sin works in radians, so the sway repeats about every 0.31 seconds.
	 */
	private void renderGUIfinishShakeCamara () {
		if(worldController.finished && !worldController.paused && worldController.timeLeftFinish>0){
			camaraAngle += 20*Gdx.graphics.getDeltaTime();
			camaraAngle %= 360;
			shake = MathUtils.sin(camaraAngle)*0.5f;
			camara.rotate(shake);
		}
	}
	
	/**
	 * Keeps both cameras at a fixed width and scales each height by the window's aspect ratio: a
	 * 1080x1920 window makes each height about 1.78 times its width.
	 */
	public void resize (int width, int height) {
		Gdx.app.debug(null, "width "+width+" height "+height);
		camara.viewportHeight = (Constants.VIEWPORT_WIDTH / width)*height;
		worldController.cameraHelper.setviewport(camara.viewportWidth, camara.viewportHeight);
		camara.update();

		camaraGUI.viewportHeight = (Constants.VIEWPORT_GUI_WIDTH / width)*height;
		camaraGUI.viewportWidth = Constants.VIEWPORT_GUI_WIDTH;
		// Centring the GUI camera on half its viewport puts (0,0) at the top-left corner, which
		// the fixed HUD coordinates rely on.
		camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2,
				0);
		camaraGUI.update();
		
		stage.getViewport().update(width, height);
	}
	
	/////////////////////////////////////////////////
	//INPUT PROCESS
	/////////////////////////////////////////////////
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {	
		// Only records the finger. The stored point drives the power previews and the target
		// chosen on release.
		touchDragX = x;
		touchDragY = y;

		return super.touchDragged(x, y, pointer);
	}
	
	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		// Touches count only while a round has started, is not finished and is not paused. Copying
		// the start point into the drag fields means a tap with no drag still targets where it
		// landed.
		if(!worldController.finished && worldController.isStarted && !worldController.paused){

			touchDownX = x;	touchDownY = y;
			touchDragX = x;	touchDragY = y;

		}
		// Returning false leaves the touch unclaimed; this renderer is the multiplexer's last
		// processor.
		return false;
	}
	
	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		
		// Tries, in order: a cannon shot, then in single player the money bag, a power icon, and
		// firing the armed power. The cannon and icon branches return early, so a touch handled
		// there goes no further.
		if(!worldController.finished && worldController.isStarted && !worldController.paused){

			Vector3 touchPos = new Vector3(touchDownX, touchDownY, 0);
			camara.unproject(touchPos);	
			// A 0.1-unit box just below and left of the press point, in world units.
			r1.set(touchPos.x-0.1f, touchPos.y-0.1f, 0.1f, 0.1f);
			
			for(Canion canion : worldController.world.canionList){
				r2.set(canion.position.x, canion.position.y, canion.bounds.width, canion.bounds.height);
				if(r1.overlaps(r2) && canion.isReady()){
					// Aim runs from press to release, with y negated because screen y grows
					// downward. Pressing at (100,500) and releasing at (150,400) gives (50,100),
					// about 63 degrees.
					touchDownVec.set(x - touchDownX ,touchDownY - y);
					// Cannons above y -0.5 fire only in two-player mode, and those below fire in
					// either mode. A ready cannon that is hit ends the touch even when neither
					// case applies.
					if(canion.position.y>-0.5f  && worldController.jugadores==2){
						canion.setShot(touchDownVec.angle());
						return false;
					}

					if(canion.position.y<-0.5f){
						canion.setShot(touchDownVec.angle());
					}
					
					return false;
				}
			}
			
			if(worldController.jugadores==1){
				
				// The bag is tested with the world-space box before r1 is reused for GUI
				// coordinates. This branch does not return, so the same release can also fire an
				// armed power.
				r2.set(worldController.world.bolsaMoney.position.x, worldController.world.bolsaMoney.position.y, 
						worldController.world.bolsaMoney.bounds.width, worldController.world.bolsaMoney.bounds.height);
				if(r1.overlaps(r2)){
					if(worldController.world.bolsaMoney.isAppear()){
						worldController.world.bolsaMoney.setTouch();
					}
				}
				
				touchPos = new Vector3(x, y, 0);
				camaraGUI.unproject(touchPos);
				// A 10-unit box above and left of the release point, in GUI units. It has to
				// overlap an icon's 65-unit box, such as the tsunami's at y 235-300.
				r1.set(touchPos.x- 10, touchPos.y-10, 10f, 10f);
				
				//Ataque 1
				if(GamePreferences.instance.money >= Constants.PRECIO_TSUNAMI){
					r2.set(0, 235, 65, 65);
					if(r1.overlaps(r2)){
						if(isTsunami) {
							Gdx.app.debug(null, "POWER tsunami CANCELLED");
							isTsunami = false;
						} else {
							Gdx.app.debug(null, "POWER tsunami");
							isTsunami = true; touchDragX=-1000; touchDragY=-1000;
							isBoom = false; isElectro = false;
						}
						return false;
					}
				}
				
				//Ataque 2
				if(GamePreferences.instance.money >= Constants.PRECIO_BOOM){
					r2.set(0, 335, 65, 65);
					if(r1.overlaps(r2)){
						if(isBoom) {
							Gdx.app.debug(null, "POWER boom CANCELLED");
							isBoom = false;
						} else{
							Gdx.app.debug(null, "POWER boom");
							isBoom = true; touchDragX=-1000; touchDragY=-1000;
							isTsunami = false; isElectro = false;
						}
						return false;
					}
				}
				
				//Ataque 3
				if(GamePreferences.instance.money >= Constants.PRECIO_ELECTRO){
					r2.set(0, 435, 65, 65);
					if(r1.overlaps(r2)){
						if(isElectro) {
							Gdx.app.debug(null, "POWER electro CANCELLED");
							isElectro = false;
						} else{
							Gdx.app.debug(null, "POWER electro");
							isElectro = true; touchDragX=-1000; touchDragY=-1000;
							isBoom = false; isTsunami = false;
						}
						return false;
					}
				}
				
				// Any other release fires the armed power at the last finger position in world
				// units, then disarms all three. Only one can be armed, so at most one of these
				// blocks does anything.
				if(isBoom){
					touchPos = new Vector3(touchDragX, touchDragY, 0);
					camara.unproject(touchPos);
					worldController.setBoom(touchPos.x, touchPos.y);
					isBoom = false; isElectro = false; isTsunami = false;
				}
				
				if(isElectro){
					touchPos = new Vector3(touchDragX, touchDragY, 0);
					camara.unproject(touchPos);
					worldController.setElectro(touchPos.x, touchPos.y);
					isBoom = false; isElectro = false; isTsunami = false;
				}
				
				if(isTsunami){
					touchPos = new Vector3(touchDragX, touchDragY, 0);
					camara.unproject(touchPos);
					worldController.setTsunami(touchPos.x, touchPos.y);
					isBoom = false; isElectro = false; isTsunami = false;
				}
			
			}
		}
		return false;
	}
	
	public void unprojectCamara(float x, float y){
		Vector3 touchPos = new Vector3(x, y, 0);
		camara.unproject(touchPos);	
	}

	
	@Override
	public void dispose () {
		batch.dispose();
		stage.dispose();
		if (worldController.disposeAssets) {
			fontNormal.dispose();
			fontSmall.dispose();
		}
		skinWindow.dispose();
		worldController.world.dispose();
		lifebarco1.dispose();
		lifebarco2.dispose();
		piratasProgress.dispose();
		rectagleText.dispose();
		circleText.dispose();
	}
}
