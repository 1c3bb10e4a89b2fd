/*
 * Loads and holds the game's textures, sounds, music and fonts through one shared instance. init()
 * queues four texture atlases, fifteen sounds and one music track on a libGDX AssetManager. The
 * caller then polls isFinished() each frame; it advances the manager and, once everything is
 * loaded, runs create(). create() takes the atlases out, turns on linear filtering and builds the
 * typed groups for decoration, animations, ranks, instructions, fonts, sounds and music. The
 * groups read from the manager or the atlases, so their path and region strings must match what
 * init() queued and what the atlas files contain.
 */
package com.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.util.Translate;

// Classe que gestiona todos los assets del juego, con los espritus, sonidos y música

public class Assets implements Disposable, AssetErrorListener {

    /**
     * Built as soon as the class loads, but its manager and groups stay null until init() has run
     * and isFinished() has returned true, so code that reads the groups must wait for loading to
     * end.
     */
    public static Assets instance = new Assets();

    /**
     * Each atlas path is used twice: as the load key in init() and as the lookup key in create().
     * A single constant keeps the two in step.
     */
    private static final String ATLAS_DECO = "images/decorativos/decorativos.pack";

    private static final String ATLAS_ANIMACIONES = "images/animaciones/animaciones.pack";

    private static final String ATLAS_RANGO = "images/rango/rango.pack";

    private static final String ATLAS_INSTRUCCIONES = "images/instrucciones/instrucciones.pack";



    /**
     * Log tag for every debug and error message from this class, set to the fully qualified class
     * name.
     */
    public static final String TAG = Assets.class.getName();

    /**
     * Owns every loaded atlas page, sound and music track. It is replaced by a new manager on each
     * init() call, after the old one has been disposed.
     */
    public AssetManager assetManager;
    /**
     * Kept from create() so each atlas can be handed to its group constructor; the textures behind
     * them belong to the manager and are freed with it.
     */
    private TextureAtlas atlasDeco, atlasAnimaciones, atlasRango, atlasInstrucciones;

    /**
     * The groups are rebuilt on each completed load. Only fonts holds resources of its own rather
     * than references into the manager, and it is set back to null by dispose().
     */
    public AssetFonts fonts;
    public AssetLevelDecoration levelDecoration;
    public AssetAnimaciones animaciones;
    public AssetSounds sounds;
    public AssetMusic music;
    public AssetRango rangos;
    public AssetInstrucciones instrucciones;



    /**
     * Private, so the static instance above is the only one.
     */
    private Assets() {

    }


    /**
     * Only queues the assets; the actual loading happens in later isFinished() calls. Calling it
     * again first disposes the previous manager and fonts, so anything taken from the old groups
     * no longer points at live resources.
     */
    public void init() {

        if (assetManager != null)
            dispose();

        assetManager = new AssetManager();
        // With a listener set, a failed load is passed to error() instead of being thrown out of
        // update().
        assetManager.setErrorListener(this);

        // carga el atlas
        assetManager.load(ATLAS_DECO, TextureAtlas.class);
        assetManager.load(ATLAS_ANIMACIONES, TextureAtlas.class);
        assetManager.load(ATLAS_RANGO, TextureAtlas.class);
        assetManager.load(ATLAS_INSTRUCCIONES, TextureAtlas.class);




        // carga el sonido
        assetManager.load("sounds/agua.mp3", Sound.class);
        // Every sound path queued here must match the path AssetSounds passes to get(), character
        // for character, or the lookup there fails.
        assetManager.load("sounds/bad_explosion.mp3", Sound.class);
        assetManager.load("sounds/cash.mp3", Sound.class);
        assetManager.load("sounds/cheer.mp3", Sound.class);
        assetManager.load("sounds/glass.mp3", Sound.class);
        assetManager.load("sounds/hit.mp3", Sound.class);
        assetManager.load("sounds/shoot.mp3", Sound.class);
        assetManager.load("sounds/zombie1.mp3", Sound.class);
        assetManager.load("sounds/zombie2.mp3", Sound.class);
        assetManager.load("sounds/zombie3.mp3", Sound.class);
        assetManager.load("sounds/bird.mp3", Sound.class);
        assetManager.load("sounds/electric.mp3", Sound.class);
        assetManager.load("sounds/falling.mp3", Sound.class);
        assetManager.load("sounds/rayo.mp3", Sound.class);
        assetManager.load("sounds/laugh.mp3", Sound.class);



        // The single music track is queued like the sounds and fetched by AssetMusic under this
        // same path.
        assetManager.load("music/song01.mp3", Music.class);





    }

    /**
     * Runs once the manager reports the whole queue done. It logs what was loaded, filters each
     * atlas page, then builds the groups. The group constructors read regions and sounds that must
     * already be in memory, so they come last.
     */
    private void create() {

        // When called from isFinished(), update() has already returned true, so there is nothing
        // left to wait for and this returns at once.
        assetManager.finishLoading();

        // The count includes dependencies the manager loaded itself, such as each atlas's page
        // textures, so it can be larger than the twenty paths queued in init().
        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String a : assetManager.getAssetNames())
        {
            Gdx.app.debug(TAG, "# asset: " + a);
        }

        // get() needs no type argument here because the type was recorded when init() queued the
        // path.
        atlasDeco = assetManager.get(ATLAS_DECO);

        // activamos linear filtering para cada textura del atlas
        for (Texture t : atlasDeco.getTextures())
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        atlasAnimaciones = assetManager.get(ATLAS_ANIMACIONES);
        // activamos linear filtering para cada textura del atlas
        for (Texture t : atlasAnimaciones.getTextures())
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        atlasRango = assetManager.get(ATLAS_RANGO);
        // activamos linear filtering para cada textura del atlas
        for (Texture t : atlasRango.getTextures())
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        atlasInstrucciones = assetManager.get(ATLAS_INSTRUCCIONES);
        // activamos linear filtering para cada textura del atlas
        for (Texture t : atlasInstrucciones.getTextures())
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);




        // crea instancias (recibe las texturas del atlas con las regiones)
        // fonts is built from a file directly and not through the manager, so the fonts of an
        // earlier call are freed here and dispose() frees the last ones.
        if (fonts != null) fonts.dispose();
        fonts = new AssetFonts();
        // Each UI group copies its region references out of the atlas once, so later drawing does
        // no lookups by name.
        levelDecoration = new AssetLevelDecoration(atlasDeco);
        animaciones = new AssetAnimaciones(atlasAnimaciones);
        rangos = new AssetRango(atlasRango);
        instrucciones = new AssetInstrucciones(atlasInstrucciones);

        // Sounds and music come straight from the manager rather than from an atlas, by the paths
        // init() queued.
        sounds = new AssetSounds(assetManager);
        music = new AssetMusic(assetManager);
    }

    public float getProgress(){
        // Fraction of the queued assets loaded, from 0 to 1, for a progress display. init() must
        // have run first so that assetManager exists.
        return assetManager.getProgress();
    }

    /**
     * Call once per frame; each call advances loading a step. Every call after completion returns
     * true and rebuilds all groups and both fonts, freeing the old fonts, so callers should stop
     * polling once it returns true.
     */
    public boolean isFinished() {
        // Each update() call moves the queued loading forward and returns true only once the whole
        // queue is done.
        if (assetManager.update()) {
            create(); //crea si la carga es completada
            return true;
        } else {
            return false;
        }

    }


    /**
     * Frees everything the manager loaded and the fonts built by AssetFonts, which the manager
     * does not own.
     */
    @Override
    public void dispose() {
        assetManager.dispose();
        // A font cannot be disposed twice, so the group is dropped once freed.
        if (fonts != null) fonts.dispose();
        fonts = null;

    }

    /**
     * Only logs, as an error; loading continues, and a later get() on the failed asset will throw
     * when create() runs.
     */
    @Override
    public void error(AssetDescriptor asset, Throwable exc) {
        // The throwable is passed along with the message, so the log shows the cause as well as
        // the descriptor of the failed asset.
        Gdx.app.error(TAG, "No se puede cargar los assets " + asset, exc);
    }


    // Clases Assets que contienen las texturas, sonidos, músicas, etc..
    // Sobretodo esta clase simplifica el uso del modelo y nos ofrece un acceso más fácil

    // Assets para elementos de UI
    public class AssetLevelDecoration {

        /**
         * findRegion returns null when the atlas has no region of that name, rather than throwing,
         * so a misspelt name only shows up where that field is drawn.
         */
        public final AtlasRegion singlePlayer;
        public final AtlasRegion multiPlayer;
        public final AtlasRegion btnMoreGames;
        public final AtlasRegion btnRate;
        public final AtlasRegion btnShare;
        public final AtlasRegion btnSoundOff;
        public final AtlasRegion btnSoundOn;

        public final AtlasRegion agua1, agua2, barco, bola, canion, gaviotaHit,
                brillo, raya, tesoro, fondoBlanco, niebla, cara, bocadillo1, bocadillo2, bocadillo3, bocadillo4;
        public final AtlasRegion progressBar, loading;
        public final AtlasRegion money, valor50, valor100, valor200, corazon;
        public final AtlasRegion powerTsunami, powerBomba, powerElectro, ola, bomba;
        public final AtlasRegion nube1, nube2, nubeSombra, rayo, bolsa, rate, happyDay;


        public final Animation gaviota;
        public final Animation flecha;

        public final Array<AtlasRegion> puerta;
        public final Array<AtlasRegion> timon;
        public final Array<AtlasRegion> vela1;
        public final Array<AtlasRegion> vela2;


        public AssetLevelDecoration (TextureAtlas atlas){

            // Botones menú principal
            singlePlayer = atlas.findRegion(Translate.instance.singlePlayer);
            // As with singlePlayer above, the region name is taken from Translate.instance, so the
            // atlas needs a region under whatever name that field holds.
            multiPlayer = atlas.findRegion(Translate.instance.multiPlayer);

            btnMoreGames = atlas.findRegion("more-games");
            btnRate = atlas.findRegion("rate");
            btnShare = atlas.findRegion("share");
            btnSoundOff = atlas.findRegion("sound-off");
            btnSoundOn = atlas.findRegion("sound-on");

            agua1 = atlas.findRegion("agua1");
            agua2 = atlas.findRegion("agua2");
            barco = atlas.findRegion("barco");
            bola = atlas.findRegion("bola");
            canion = atlas.findRegion("canion");
            gaviotaHit = atlas.findRegion("gaviota-hit");
            brillo = atlas.findRegion("brillo");
            raya = atlas.findRegion("raya");
            tesoro = atlas.findRegion("tesoro");
            fondoBlanco = atlas.findRegion("blanco");
            niebla = atlas.findRegion("niebla");
            cara = atlas.findRegion("cara");
            bocadillo1 = atlas.findRegion("bocadillo1");
            bocadillo2 = atlas.findRegion("bocadillo2");
            bocadillo3 = atlas.findRegion("bocadillo3");
            bocadillo4 = atlas.findRegion("bocadillo4");
            progressBar = atlas.findRegion("progressbar");
            loading = atlas.findRegion("loading");
            money = atlas.findRegion("money");
            valor50 = atlas.findRegion("50");
            valor100 = atlas.findRegion("100");
            valor200 = atlas.findRegion("200");
            corazon = atlas.findRegion("corazon");

            powerTsunami = atlas.findRegion("pow-tsunami");
            powerBomba = atlas.findRegion("pow-explosion");
            powerElectro = atlas.findRegion("pow-electro");
            ola = atlas.findRegion("tsunami");
            bomba = atlas.findRegion("bomba");
            nube1 = atlas.findRegion("nube1");
            nube2 = atlas.findRegion("nube2");
            nubeSombra = atlas.findRegion("nubes-sombra");
            rayo = atlas.findRegion("rayo");
            bolsa = atlas.findRegion("bolsa");
            // Like the menu buttons, this region's name comes from Translate.instance instead of a
            // fixed string.
            rate = atlas.findRegion(Translate.instance.rate);
            happyDay = atlas.findRegion("happyday");


            // findRegions gathers every region with this name into one frame list. Each frame
            // shows for 0.1 s, and LOOP_PINGPONG plays the frames forward and then back; with
            // three frames the order runs 0, 1, 2, 1, 0, 1, and so on.
            Array<AtlasRegion> regions = atlas.findRegions("gaviota");
            gaviota = new Animation(0.1f, regions, PlayMode.LOOP_PINGPONG);
            regions = atlas.findRegions("flecha");
            // At 1/6 s per frame the animation shows six frames a second and loops from the last
            // frame back to the first.
            flecha = new Animation(1 / 6f, regions, PlayMode.LOOP);

            // These sets are built from exact numbered names rather than findRegions, so their
            // order is fixed here: puerta has four frames, timon three, vela1 and vela2 four each.
            puerta = new Array<AtlasRegion>();
            puerta.add(atlas.findRegion("puerta-01"));
            puerta.add(atlas.findRegion("puerta-02"));
            puerta.add(atlas.findRegion("puerta-03"));
            puerta.add(atlas.findRegion("puerta-04"));

            timon = new Array<AtlasRegion>();
            timon.add(atlas.findRegion("timon-01"));
            timon.add(atlas.findRegion("timon-02"));
            timon.add(atlas.findRegion("timon-03"));

            vela1 = new Array<AtlasRegion>();
            vela1.add(atlas.findRegion("vela1-01"));
            vela1.add(atlas.findRegion("vela1-02"));
            vela1.add(atlas.findRegion("vela1-03"));
            vela1.add(atlas.findRegion("vela1-04"));

            vela2 = new Array<AtlasRegion>();
            vela2.add(atlas.findRegion("vela2-01"));
            vela2.add(atlas.findRegion("vela2-02"));
            vela2.add(atlas.findRegion("vela2-03"));
            vela2.add(atlas.findRegion("vela2-04"));



        }
    }


    // Assets para animaciones
    public class AssetAnimaciones {


        /**
         * Frame durations below: 0.1 s is ten frames a second, 0.125 s is eight, 1/21 s is
         * twenty-one and 1/13 s is thirteen.
         */
        public final Animation nadando, barca, barril, pulpo, bang, boom, moneda;
        public final AtlasRegion barcaDead, barrilDead, nadandoDead, pulpoDead, electro;


        public AssetAnimaciones (TextureAtlas atlas) {

            Array<AtlasRegion> regions = atlas.findRegions("nadando");
            nadando = new Animation(0.1f, regions, PlayMode.LOOP);

            regions = atlas.findRegions("barca");
            barca = new Animation(0.125f, regions, PlayMode.LOOP);
            regions = atlas.findRegions("barril");
            barril = new Animation(0.125f, regions, PlayMode.LOOP);

            regions = atlas.findRegions("pulpo");
            pulpo = new Animation(0.1f, regions, PlayMode.LOOP_PINGPONG);

            regions = atlas.findRegions("bang");
            // NORMAL plays the frames once and then keeps returning the last frame, unlike the
            // looping modes used for the swimmers and boats.
            bang = new Animation(1 / 21f, regions, PlayMode.NORMAL);
            regions = atlas.findRegions("boom");
            boom = new Animation(1 / 21f, regions, PlayMode.NORMAL);
            regions = atlas.findRegions("moneda");
            moneda = new Animation(1 / 13f, regions, PlayMode.LOOP);

            // The dead states are single still regions, looked up by exact name.
            barcaDead = atlas.findRegion("barca-dead");
            barrilDead = atlas.findRegion("barril-dead");
            nadandoDead = atlas.findRegion("nadando-dead");
            pulpoDead = atlas.findRegion("pulpo-dead");
            electro = atlas.findRegion("electro");




        }
    }

    // Assets para ranking
    public class AssetRango {


        /**
         * Thirteen rank images in order, so each list index matches the two-digit suffix: rango00
         * is at index 0 and rango12 at index 12.
         */
        public final Array<AtlasRegion> rangos = new Array<AtlasRegion>();


        public AssetRango (TextureAtlas atlas) {

            rangos.add(atlas.findRegion("rango00"));
            rangos.add(atlas.findRegion("rango01"));
            rangos.add(atlas.findRegion("rango02"));
            rangos.add(atlas.findRegion("rango03"));
            rangos.add(atlas.findRegion("rango04"));
            rangos.add(atlas.findRegion("rango05"));
            rangos.add(atlas.findRegion("rango06"));
            rangos.add(atlas.findRegion("rango07"));
            rangos.add(atlas.findRegion("rango08"));
            rangos.add(atlas.findRegion("rango09"));
            rangos.add(atlas.findRegion("rango10"));
            rangos.add(atlas.findRegion("rango11"));
            rangos.add(atlas.findRegion("rango12"));
        }

    }

    // Assets para instrucciones
    public class AssetInstrucciones {


        /**
         * Both animations use 0.2 s frames, five a second, and loop.
         */
        public final Animation instruccionesShoot, instruccionesPower;
        public final AtlasRegion fondo, titulo;


        public AssetInstrucciones (TextureAtlas atlas) {

            Array<AtlasRegion> regions = atlas.findRegions("instrShootENG");
            instruccionesShoot = new Animation(0.2f, regions, PlayMode.LOOP);
            regions = atlas.findRegions("instrPowersENG");
            instruccionesPower = new Animation(0.2f, regions, PlayMode.LOOP);

            fondo = atlas.findRegion("fondo");
            // The instruction frames use fixed region names, while the title's region name comes
            // from Translate.instance.
            titulo = atlas.findRegion(Translate.instance.instrucciones);
        }
    }


    // Clase Assets para fuentes
    public class AssetFonts implements Disposable {

        /**
         * Both fonts are generated from the same TTF file at different pixel sizes. They are owned
         * by this group, not by the manager.
         */
        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;

        /**
         * Each call generates new textures; the old fonts are disposed before this group is rebuilt.
         */
        public AssetFonts () {
            // crea 2 fuentes usando libgdx/g2d/freetype extension
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("images/default.ttf"));
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            parameter.size = 38;
            defaultSmall = generator.generateFont(parameter); // tamaño = 38px
            parameter.size = 52;
            defaultNormal = generator.generateFont(parameter); // tamaño = 52px

            // configura la escala de las fuentes
            defaultSmall.getData().setScale(1.0f, -1.0f);
            // A y scale of -1 mirrors every glyph vertically when drawn, while the x scale stays
            // at 1.
            defaultNormal.getData().setScale(1.0f, -1.0f);

            // libera de memoria el generador
            generator.dispose();

            // activa linear texture filtering para soportar las escalas
            defaultSmall.getRegion().getTexture().setFilter(
                    TextureFilter.Linear, TextureFilter.Linear);
            defaultNormal.getRegion().getTexture().setFilter(
                    TextureFilter.Linear, TextureFilter.Linear);
        }

        @Override
        public void dispose() {
            // Frees the page textures each generated font owns. Assets calls this before it
            // replaces the group and from its own dispose().
            defaultSmall.dispose();
            defaultNormal.dispose();
        }
    }

    // Clase Assets para sonidos
    public class AssetSounds {
        public final Sound agua;
        public final Sound explosion;
        public final Sound cash;
        public final Sound cheer;
        public final Sound glass;
        public final Sound hit;
        public final Sound shoot;
        public final Sound zombie1;
        public final Sound zombie2;
        public final Sound zombie3;
        public final Sound bird;
        public final Sound electric;
        public final Sound falling;
        public final Sound rayo;
        public final Sound laugh;




        /**
         * Each get() must use a path that init() queued and that the manager has finished loading;
         * otherwise get() throws. The explosion field reads bad_explosion.mp3.
         */
        public AssetSounds (AssetManager am) {

            agua = am.get("sounds/agua.mp3", Sound.class);
            explosion = am.get("sounds/bad_explosion.mp3", Sound.class);
            cash = am.get("sounds/cash.mp3", Sound.class);
            cheer = am.get("sounds/cheer.mp3", Sound.class);
            glass = am.get("sounds/glass.mp3", Sound.class);
            hit = am.get("sounds/hit.mp3", Sound.class);
            shoot = am.get("sounds/shoot.mp3", Sound.class);
            zombie1 = am.get("sounds/zombie1.mp3", Sound.class);
            zombie2 = am.get("sounds/zombie2.mp3", Sound.class);
            zombie3 = am.get("sounds/zombie3.mp3", Sound.class);
            bird = am.get("sounds/bird.mp3", Sound.class);
            electric = am.get("sounds/electric.mp3", Sound.class);
            falling = am.get("sounds/falling.mp3", Sound.class);
            rayo = am.get("sounds/rayo.mp3", Sound.class);
            laugh = am.get("sounds/laugh.mp3", Sound.class);


        }
    }

    // Clase Assets para música
    public class AssetMusic {
        public final Music song01;



        /**
         * Takes the already loaded track from the manager, which owns it and frees it when Assets
         * disposes the manager.
         */
        public AssetMusic (AssetManager am) {

            song01 = am.get("music/song01.mp3", Music.class);

        }

    }

}
