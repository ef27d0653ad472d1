/*
 * Shows a loading animation while an AssetManager loads the game's atlases, font, music and
 * sounds, then publishes them and opens the main menu. The constructor loads this screen's own
 * images directly and queues every other asset. update must then be called each frame to drive the
 * manager, and render draws the animated text meanwhile. When the queue finishes, update hands the
 * manager to Assets.load, copies each sound into a Sounds field and switches to MenuScreen2.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.screen.ScreenId;
import quatador.games.jetpack.support.Animation;

public final class LoadingScreen extends BaseScreen {


    private Sprite title;
    /**
     * Static so MenuScreen2 and SettingsScreen draw the same backdrop; it is set only in this
     * constructor, so a LoadingScreen must be built before either of them renders.
     */
    public static Sprite background;

    private Animation<Sprite> animation;

    private AssetManager assetManager;

    /**
     * Seconds since updating began; selects the current loading text frame.
     */
    private float elapsed = 0;
    private TextureAtlas atlas;

    public LoadingScreen(BaseGame game) {
        super(game);
        ScreenId screenId = ScreenId.LOADING;

     // Loaded directly rather than queued, so it can be drawn from the first frame; the sprite
     // covers the full 800 by 480 view.
     Texture texture = new Texture(Gdx.files.internal("data/Jpeg/loadingBase.jpg"));
       background = new Sprite(texture,0,0,800,480);

        atlas= new TextureAtlas(Gdx.files.internal("data/PackedLoading/pack"));
        // Four numbered frames of the loading text, given a frame duration of 0.3 seconds below.
        final Sprite[] loadingT = new Sprite[]{atlas.createSprite("loadingText",0),
                atlas.createSprite("loadingText",1),
                atlas.createSprite("loadingText",2),
                atlas.createSprite("loadingText",3),

        };

        title = atlas.createSprite("title");
        animation = new Animation<>(0.3f, loadingT);

        // load only queues each file; nothing is read until update drives the manager. Each path
        // and type here must match a later get call exactly, or that get fails because the asset
        // is not loaded.
        assetManager = new AssetManager();
        assetManager.load("data/PackedImages/pack", TextureAtlas.class);
        assetManager.load("data/packedGoldenObjects/pack", TextureAtlas.class);
        assetManager.load("data/PackedMenu/pack", TextureAtlas.class);
        assetManager.load("data/PackedOver/pack", TextureAtlas.class);
        assetManager.load("data/Packedstore/pack", TextureAtlas.class);
        assetManager.load("data/PackedSettings/pack", TextureAtlas.class);
        assetManager.load("data/PackedAchievement/pack", TextureAtlas.class);
        assetManager.load("data/defaultPig.txt", TextureAtlas.class);
        assetManager.load("data/PackedRefinedImages/pack", TextureAtlas.class);
        assetManager.load("data/font2.fnt", BitmapFont.class);
        assetManager.load("Sfx/gameplay1.ogg", Music.class);
        assetManager.load("Sfx/Bike/bike1.ogg", Music.class);
        assetManager.load("Sfx/wood Horse/woodhourse1.ogg", Music.class);
        assetManager.load("Sfx/superpig.ogg", Music.class);
        assetManager.load("Sfx/Ape.ogg", Sound.class);
        assetManager.load("Sfx/box.ogg", Sound.class);
        assetManager.load("Sfx/flying knife/knifeswing.ogg", Music.class);
        assetManager.load("Sfx/flying knife/knifedodge.ogg", Sound.class);
        assetManager.load("Sfx/flying knife/knifehit.ogg", Sound.class);
        assetManager.load("Sfx/rocket.ogg", Music.class);
        assetManager.load("Sfx/bird2.ogg", Sound.class);
        assetManager.load("Sfx/blast.ogg", Sound.class);
        assetManager.load("Sfx/axe/axe1.ogg", Sound.class);
        assetManager.load("Sfx/flying knife/flyingknife1.ogg", Sound.class);
        assetManager.load("Sfx/slicer/slicer1.ogg", Sound.class);
        assetManager.load("Sfx/Electric Obstacle/electric_obstalce1.ogg", Sound.class);
        assetManager.load("Sfx/static lesar/staticlesar1.ogg", Sound.class);
        assetManager.load("Sfx/Coins/coin_1.ogg", Sound.class);
        assetManager.load("Sfx/emp.ogg", Sound.class); //---->EMP ogg

    }


    @Override
    public void render(final float delta) {
        GL20 glContext = Gdx.gl;
        glContext.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        glContext.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        background.draw(batch);
         // elapsed is advanced only in update.
         animation.getKeyFrameAtTime(elapsed).draw(batch);
        title.draw(batch);
        batch.end();


    }


    @Override
    public void update(final float delta) {
        elapsed += delta;
        // AssetManager.update loads part of the queue and returns true only once everything queued
        // has finished, so until then the screen keeps animating.
        if (assetManager.update()) {


            // Assets.load reads its assets from the manager, so it must run only after loading
            // completes.
            Assets.load(assetManager);


           // Each get repeats the path and type used when queuing; the Sounds fields stay unset
           // until this block runs.
           Sounds.bike=assetManager.get("Sfx/Bike/bike1.ogg", Music.class);
            Sounds.woodHorse = assetManager.get("Sfx/wood Horse/woodhourse1.ogg",Music.class);
            Sounds.superPig= assetManager.get("Sfx/superpig.ogg", Music.class);
            Sounds.ape = assetManager.get("Sfx/Ape.ogg", Sound.class);
            Sounds.box =assetManager. get("Sfx/box.ogg", Sound.class);
            Sounds.knifeHit =assetManager. get("Sfx/flying knife/knifehit.ogg",Sound.class);
            Sounds.knifeSwing=assetManager.get("Sfx/flying knife/knifeswing.ogg",Music.class);
            Sounds.knifeDodge=assetManager.get("Sfx/flying knife/knifedodge.ogg",Sound.class);
            Sounds.axe=assetManager.get("Sfx/axe/axe1.ogg",Sound.class);
            Sounds.slicer=assetManager.get("Sfx/slicer/slicer1.ogg",Sound.class);
            Sounds.staticLaser=assetManager.get("Sfx/static lesar/staticlesar1.ogg",Sound.class);
            Sounds.electricObstacle =assetManager.get("Sfx/Electric Obstacle/electric_obstalce1.ogg",Sound.class);
            Sounds.coin =assetManager.get("Sfx/Coins/coin_1.ogg",Sound.class);
            Sounds.emp =assetManager.get("Sfx/emp.ogg",Sound.class);
            Sounds.rocket = assetManager.get("Sfx/rocket.ogg",Music.class);
            Sounds.gameplayMusic = assetManager.get("Sfx/gameplay1.ogg",Music.class);
             Sounds.bird = assetManager.get("Sfx/bird2.ogg", Sound.class);
            Sounds.blast = assetManager.get("Sfx/blast.ogg",Sound.class);

            // The screen switches last, after every Sounds field is filled, so the menu and later
            // screens find them ready.
            game.setScreen(new MenuScreen2(game));

        }
    }


    @Override
    public void dispose() {
        // Only the loading atlas is released; the background sprite stays reachable through the
        // static field.
        atlas.dispose();
    }


}
