/*
 * Builds every sprite, region and animation the screens draw, from nine texture atlases and one
 * font that the AssetManager already holds. They are stored in public static fields, which stay
 * null until load runs. load fetches the atlases first, then fills each group of fields through
 * small helpers: regions for raw TextureRegion arrays, frames for FrameAnimations, screen and
 * screens for AtlasSprites, and world and worldAnimation for Sprites scaled to world units.
 * Because every field is shared static state, load must finish before any screen reads them, and
 * calling it again replaces every object.
 */
package quatador.games.jetpack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import quatador.games.jetpack.engine.FrameAnimation;
import quatador.games.jetpack.support.Animation;

/**
 * Every image the game draws, taken from the atlases LoadingScreen queued. Each region is named in
 * its atlas after its field; arrays and animations use the region's index. Screen sprites are
 * AtlasSprites, so their atlas offsets place them in the 800x480 view; sprites drawn in world
 * units are sized at 40 px a unit.
 */
public final class Assets {

    /**
     * Every animation built here advances one frame per 0.1 s, which is ten frames a second, so a
     * six-region sequence spans 0.6 s.
     */
    private static final float FRAME_DURATION = 0.1f;

    /**
     * The AssetManager loaded this font and owns it; the field only keeps a reference to it.
     */
    public static BitmapFont font;
    /**
     * This is only a handle: Gdx.files.internal opens nothing, so nothing is read from the file
     * during load.
     */
    public static FileHandle spikeyFile;

    // main menu
    public static Animation<Sprite> menuAnimation;
    public static Sprite menuBackLayer, menuMiddleLayer, menuFrontLayer, menuOverlay, menuBoard, menuFlyer,
            playButton, storeButton, settingsButton, missionsButton, leftArrow, rightArrow, popupPanel;
    /**
     * Typed as AtlasSprite because screen returns one, which keeps access to the atlas region the
     * sprite came from.
     */
    public static AtlasSprite okButton;
    public static TextureRegion coinIcon;

    // game over
    public static Sprite gameOverPanel, gameOverTitle, gameOverFooter, statsPanel, scoreBadge, restartButton,
            menuButton, personalButton, friendsButton, globalButton, fbLoginButton, fbInviteButton,
            messageBoxBackground;
    public static AtlasSprite messageBoxButton;
    public static TextureRegion highscoreBackground, highscoreButton, highscorePanel, highscoreRow, highscoreClose;

    // store
    public static Sprite menuPanel, mpanelSun, mpanelSun2, btnLeftArrow, btnRightArrow, commonBtnBack, btnPerson,
            btnJetpackShop, iconShopNotice, btnBuy, btnEquip, btnPlay, btnPanelUpgradeLevel, noticeBackground;
    public static AtlasSprite noticeButton;
    /**
     * Each array follows the atlas index order, so element i is the region with index i when the
     * indexes run from 0 without gaps.
     */
    public static Sprite[] btnTabJet, btnTabProp, btnTabUtil, levelMarks, jetpackSprites, propSprites, utilitySprites;
    public static FrameAnimation coinAnimation;

    // settings
    public static Sprite settingsBackdrop, settingsFrame, settingsLabels;
    public static TextureRegion toggleOn, toggleOff;

    // running game: HUD, pause menu, scenery and hazards
    public static FrameAnimation hudIcons;
    public static Sprite pauseButton, pauseMenuButton, resumeButton, retryButton, soundOnButton, soundOffButton,
            thrustBeam, bloodSplash;
    public static TextureRegion pauseOverlay, farBackground, nearBackground, windowNormal, windowSmall, windowLarge,
            lightFrame, box1, box2, sack, axeRegion, chainLinkRegion, knifeRegion, slicerTexture, spikeyTexture,
            bombTexture, bombAlarmedTexture, warningMarker, coin;
    public static TextureRegion[] knifeWarningRegions, markerShapes;
    public static FrameAnimation barrel, chainsaw, electricField, laserBeam, laserEmitter;
    public static Animation<Sprite> laserFence, bombEvadeAnimation;

    // the pig and its jetpacks
    public static Animation<Sprite>[][] piggySprites;
    public static Animation<Sprite> thrustBase, thrustTip, wingTrail;
    public static Sprite[] bubbleSprites;

    // attachments, utilities and the transition banners
    public static FrameAnimation bikeAnimation, apeLowAnimation, apeHighAnimation, metalBirdLegsAnimation,
            metalBirdWingAnimation, metalBirdHeadAnimation, attachmentAnimation, trailCircle;
    public static Animation<Sprite> apeMidAnimation, teleportIn, teleportOut, teleportLines, trailWave;
    public static TextureRegion bikeRearWheel, bikeFrontWheel, metalBirdBody, metalBirdWing, metalBirdHead,
            attachmentOverlay, skyTile;
    public static TextureRegion[] attachmentImages, attachmentTitles;
    public static Sprite bannerLeft, bannerRight, utilityRing, utilityIcon0, utilityIcon1, utilityIcon2;

    // rocket, super pig, wooden horse and the golden forms
    public static FrameAnimation ROCKET, ROCKET_BACKDROP, SUPER_PIG, SUPER_PIG_BACKDROP, WOODEN_HORSE, FART_FRONT,
            FART_BACK, GOLDEN_APE, GOLDEN_APE_HIGH, GOLDEN_APE_LOW, BIRD_FEET, BIRD_WINGS, BIRD_FLAP, horseGround,
            horseJump, piggyRun, piggyRunAlt, piggySlamRise, piggySlamFall;
    public static Animation<Sprite> BIKE;
    public static TextureRegion WHEEL, REAR_WHEEL, FRONT_WHEEL, BIRD_BODY, BIRD_BEAK, horseWheel, piggyRider;

    /**
     * Fills every field; the manager must have finished loading what LoadingScreen queued.
     */
    @SuppressWarnings("unchecked")
    public static void load(AssetManager manager) {
        // Each get throws if its asset has not finished loading, so a missing atlas stops load
        // here, before any field is assigned.
        TextureAtlas images = manager.get("data/PackedImages/pack", TextureAtlas.class);
        TextureAtlas golden = manager.get("data/packedGoldenObjects/pack", TextureAtlas.class);
        TextureAtlas menu = manager.get("data/PackedMenu/pack", TextureAtlas.class);
        TextureAtlas over = manager.get("data/PackedOver/pack", TextureAtlas.class);
        TextureAtlas store = manager.get("data/Packedstore/pack", TextureAtlas.class);
        TextureAtlas settings = manager.get("data/PackedSettings/pack", TextureAtlas.class);
        TextureAtlas achievement = manager.get("data/PackedAchievement/pack", TextureAtlas.class);
        TextureAtlas pig = manager.get("data/defaultPig.txt", TextureAtlas.class);
        TextureAtlas refined = manager.get("data/PackedRefinedImages/pack", TextureAtlas.class);
        font = manager.get("data/font2.fnt", BitmapFont.class);
        spikeyFile = Gdx.files.internal("data/spikey");

        // The menu group reads only the menu atlas. A missing name makes findRegion return null,
        // and building the AtlasSprite then fails on that null.
        menuAnimation = screenAnimation(menu, "menuAnimation");
        menuBackLayer = screen(menu, "menuBackLayer");
        menuMiddleLayer = screen(menu, "menuMiddleLayer");
        menuFrontLayer = screen(menu, "menuFrontLayer");
        menuOverlay = screen(menu, "menuOverlay");
        menuBoard = screen(menu, "menuBoard");
        menuFlyer = screen(menu, "menuFlyer");
        playButton = screen(menu, "playButton");
        storeButton = screen(menu, "storeButton");
        settingsButton = screen(menu, "settingsButton");
        missionsButton = screen(menu, "missionsButton");
        leftArrow = screen(menu, "leftArrow");
        rightArrow = screen(menu, "rightArrow");
        popupPanel = screen(menu, "popupPanel");
        okButton = screen(menu, "okButton");
        // A bare region with no position or size of its own, so whoever draws it supplies both.
        coinIcon = menu.findRegion("coinIcon");

        gameOverPanel = screen(over, "gameOverPanel");
        gameOverTitle = screen(over, "gameOverTitle");
        gameOverFooter = screen(over, "gameOverFooter");
        statsPanel = screen(over, "statsPanel");
        scoreBadge = screen(over, "scoreBadge");
        restartButton = screen(over, "restartButton");
        menuButton = screen(over, "menuButton");
        personalButton = screen(over, "personalButton");
        friendsButton = screen(over, "friendsButton");
        globalButton = screen(over, "globalButton");
        fbLoginButton = screen(over, "fbLoginButton");
        fbInviteButton = screen(over, "fbInviteButton");
        messageBoxBackground = screen(over, "messageBoxBackground");
        messageBoxButton = screen(over, "messageBoxButton");
        // The highscore regions come from the achievement atlas, not the game-over atlas, even
        // though they are grouped here with the game-over fields.
        highscoreBackground = achievement.findRegion("highscoreBackground");
        highscoreButton = achievement.findRegion("highscoreButton");
        highscorePanel = achievement.findRegion("highscorePanel");
        highscoreRow = achievement.findRegion("highscoreRow");
        highscoreClose = achievement.findRegion("highscoreClose");

        menuPanel = screen(store, "menuPanel");
        mpanelSun = screen(store, "mpanelSun");
        mpanelSun2 = screen(store, "mpanelSun2");
        btnLeftArrow = screen(store, "btnLeftArrow");
        btnRightArrow = screen(store, "btnRightArrow");
        commonBtnBack = screen(store, "commonBtnBack");
        btnPerson = screen(store, "btnPerson");
        btnJetpackShop = screen(store, "btnJetpackShop");
        iconShopNotice = screen(store, "iconShopNotice");
        btnBuy = screen(store, "btnBuy");
        btnEquip = screen(store, "btnEquip");
        btnPlay = screen(store, "btnPlay");
        btnPanelUpgradeLevel = screen(store, "btnPanelUpgradeLevel");
        noticeBackground = screen(store, "noticeBackground");
        noticeButton = screen(store, "noticeButton");
        // screens returns an empty array when the atlas has no region of that name, so these
        // arrays can have length 0 but are never null.
        btnTabJet = screens(store, "btnTabJet");
        btnTabProp = screens(store, "btnTabProp");
        btnTabUtil = screens(store, "btnTabUtil");
        levelMarks = screens(store, "levelMarks");
        jetpackSprites = screens(store, "jetpackSprites");
        propSprites = screens(store, "propSprites");
        utilitySprites = screens(store, "utilitySprites");
        // Frames come in atlas index order and use the shared 0.1 s frame time.
        coinAnimation = frames(store, "coinAnimation");

        settingsBackdrop = screen(settings, "settingsBackdrop");
        settingsFrame = screen(settings, "settingsFrame");
        settingsLabels = screen(settings, "settingsLabels");
        toggleOn = settings.findRegion("toggleOn");
        toggleOff = settings.findRegion("toggleOff");

        hudIcons = frames(images, "hudIcons");
        pauseButton = screen(images, "pauseButton");
        pauseMenuButton = screen(images, "pauseMenuButton");
        resumeButton = screen(images, "resumeButton");
        retryButton = screen(images, "retryButton");
        soundOnButton = screen(images, "soundOnButton");
        soundOffButton = screen(images, "soundOffButton");
        thrustBeam = screen(images, "thrustBeam");
        // Drawn in world units: a 40x40 px region becomes a 1x1 sprite with its origin at the
        // centre.
        bloodSplash = world(images.findRegion("bloodSplash"));
        pauseOverlay = images.findRegion("pauseOverlay");
        farBackground = images.findRegion("farBackground");
        nearBackground = images.findRegion("nearBackground");
        windowNormal = images.findRegion("windowNormal");
        windowSmall = images.findRegion("windowSmall");
        windowLarge = images.findRegion("windowLarge");
        lightFrame = images.findRegion("lightFrame");
        box1 = images.findRegion("box1");
        box2 = images.findRegion("box2");
        sack = images.findRegion("sack");
        axeRegion = images.findRegion("axeRegion");
        chainLinkRegion = images.findRegion("chainLinkRegion");
        knifeRegion = images.findRegion("knifeRegion");
        slicerTexture = images.findRegion("slicerTexture");
        spikeyTexture = images.findRegion("spikeyTexture");
        bombTexture = images.findRegion("bombTexture");
        bombAlarmedTexture = images.findRegion("bombAlarmedTexture");
        warningMarker = images.findRegion("warningMarker");
        coin = images.findRegion("coin");
        // The order matters here: markerShapes[i] is the shape for the MarkerType with ordinal i,
        // so the atlas needs one indexed region per enum constant.
        knifeWarningRegions = regions(images, "knifeWarningRegions");
        markerShapes = regions(images, "markerShapes");
        barrel = frames(images, "barrel");
        chainsaw = frames(images, "chainsaw");
        electricField = frames(images, "electricField");
        laserBeam = frames(images, "laserBeam");
        laserEmitter = frames(images, "laserEmitter");
        laserFence = worldAnimation(images, "laserFence");
        bombEvadeAnimation = worldAnimation(images, "bombEvadeAnimation");

        // Five rows of five columns, one single-frame animation each; the index is row * 5 + column.
        TextureRegion[] pigFrames = regions(pig, "piggySprites");
        // A raw array is created because a generic array cannot be created directly, which is why
        // load carries the unchecked suppression.
        piggySprites = new Animation[5][5];
        for (int row = 0; row < 5; row++) {
            for (int column = 0; column < 5; column++) {
                // Trace: row 2, column 3 reads pigFrames[13]. The pig atlas must hold at least 25
                // piggySprites regions, or this loop throws ArrayIndexOutOfBoundsException.
                piggySprites[row][column] = new Animation<Sprite>(FRAME_DURATION,
                        new Sprite[]{world(pigFrames[row * 5 + column])});
            }
        }
        // Unlike the pig frames, these animations are built from AtlasSprites, so each frame keeps
        // its atlas offset as its position.
        thrustBase = screenAnimation(pig, "thrustBase");
        thrustTip = screenAnimation(pig, "thrustTip");
        wingTrail = screenAnimation(pig, "wingTrail");
        bubbleSprites = screens(pig, "bubbleSprites");

        bikeAnimation = frames(refined, "bikeAnimation");
        apeLowAnimation = frames(refined, "apeLowAnimation");
        apeHighAnimation = frames(refined, "apeHighAnimation");
        metalBirdLegsAnimation = frames(refined, "metalBirdLegsAnimation");
        metalBirdWingAnimation = frames(refined, "metalBirdWingAnimation");
        metalBirdHeadAnimation = frames(refined, "metalBirdHeadAnimation");
        attachmentAnimation = frames(refined, "attachmentAnimation");
        trailCircle = frames(refined, "trailCircle");
        apeMidAnimation = worldAnimation(refined, "apeMidAnimation");
        teleportIn = worldAnimation(refined, "teleportIn");
        teleportOut = worldAnimation(refined, "teleportOut");
        teleportLines = worldAnimation(refined, "teleportLines");
        trailWave = worldAnimation(refined, "trailWave");
        bikeRearWheel = refined.findRegion("bikeRearWheel");
        bikeFrontWheel = refined.findRegion("bikeFrontWheel");
        metalBirdBody = refined.findRegion("metalBirdBody");
        metalBirdWing = refined.findRegion("metalBirdWing");
        metalBirdHead = refined.findRegion("metalBirdHead");
        attachmentOverlay = refined.findRegion("attachmentOverlay");
        skyTile = refined.findRegion("skyTile");
        attachmentImages = regions(refined, "attachmentImages");
        attachmentTitles = regions(refined, "attachmentTitles");
        // The banners are screen sprites placed by their atlas offsets, while the utility ring and
        // icons below are world-sized sprites.
        bannerLeft = screen(refined, "bannerLeft");
        bannerRight = screen(refined, "bannerRight");
        utilityRing = world(refined.findRegion("utilityRing"));
        utilityIcon0 = world(refined.findRegion("utilityIcon0"));
        utilityIcon1 = world(refined.findRegion("utilityIcon1"));
        utilityIcon2 = world(refined.findRegion("utilityIcon2"));

        // The upper-case names here are ordinary mutable fields, reassigned on every load like all
        // the others.
        ROCKET = frames(golden, "ROCKET");
        ROCKET_BACKDROP = frames(golden, "ROCKET_BACKDROP");
        SUPER_PIG = frames(golden, "SUPER_PIG");
        SUPER_PIG_BACKDROP = frames(golden, "SUPER_PIG_BACKDROP");
        WOODEN_HORSE = frames(golden, "WOODEN_HORSE");
        FART_FRONT = frames(golden, "FART_FRONT");
        FART_BACK = frames(golden, "FART_BACK");
        GOLDEN_APE = frames(golden, "GOLDEN_APE");
        GOLDEN_APE_HIGH = frames(golden, "GOLDEN_APE_HIGH");
        GOLDEN_APE_LOW = frames(golden, "GOLDEN_APE_LOW");
        BIRD_FEET = frames(golden, "BIRD_FEET");
        BIRD_WINGS = frames(golden, "BIRD_WINGS");
        BIRD_FLAP = frames(golden, "BIRD_FLAP");
        horseGround = frames(golden, "horseGround");
        horseJump = frames(golden, "horseJump");
        piggyRun = frames(golden, "piggyRun");
        piggyRunAlt = frames(golden, "piggyRunAlt");
        piggySlamRise = frames(golden, "piggySlamRise");
        piggySlamFall = frames(golden, "piggySlamFall");
        // BIKE is a world-sized Sprite animation, while the other golden sequences are
        // FrameAnimations of bare regions.
        BIKE = worldAnimation(golden, "BIKE");
        WHEEL = golden.findRegion("WHEEL");
        REAR_WHEEL = golden.findRegion("REAR_WHEEL");
        FRONT_WHEEL = golden.findRegion("FRONT_WHEEL");
        BIRD_BODY = golden.findRegion("BIRD_BODY");
        BIRD_BEAK = golden.findRegion("BIRD_BEAK");
        horseWheel = golden.findRegion("horseWheel");
        piggyRider = golden.findRegion("piggyRider");
    }

    /**
     * The click every button and the ok of a message box play.
     */
    public static void playSound() {
        Sounds.play(Sounds.coin);
    }

    /**
     * findRegions returns the matching regions sorted by index. toArray copies them into a typed
     * array sized to their count, which is empty when none match.
     */
    private static TextureRegion[] regions(TextureAtlas atlas, String name) {
        return atlas.findRegions(name).toArray(TextureRegion.class);
    }

    /**
     * Wraps the raw regions in a FrameAnimation at FRAME_DURATION. No sprite, size or offset is
     * applied, so the drawer supplies position and size.
     */
    private static FrameAnimation frames(TextureAtlas atlas, String name) {
        return new FrameAnimation(FRAME_DURATION, regions(atlas, name));
    }

    /**
     * Each call builds a new AtlasSprite, so two screen calls with the same name give independent
     * sprites whose positions can change separately.
     */
    private static AtlasSprite screen(TextureAtlas atlas, String name) {
        return new AtlasSprite(atlas.findRegion(name));
    }

    /**
     * Builds one separate AtlasSprite per region, in index order; a name with no regions gives a
     * zero-length array.
     */
    private static Sprite[] screens(TextureAtlas atlas, String name) {
        Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(name);
        Sprite[] sprites = new Sprite[regions.size];
        for (int i = 0; i < regions.size; i++) {
            sprites[i] = new AtlasSprite(regions.get(i));
        }
        return sprites;
    }

    /**
     * The frames are AtlasSprites, so each frame keeps its own atlas offset as its position.
     */
    private static Animation<Sprite> screenAnimation(TextureAtlas atlas, String name) {
        return new Animation<Sprite>(FRAME_DURATION, screens(atlas, name));
    }

    /**
     * A plain Sprite ignores atlas offsets, and its size is the region's pixels divided by 40, so
     * an 80x120 px region becomes 2x3 units. The centred origin makes rotation and scaling pivot
     * on the middle.
     */
    private static Sprite world(TextureRegion region) {
        Sprite sprite = new Sprite(region);
        sprite.setSize(region.getRegionWidth() / 40f, region.getRegionHeight() / 40f);
        sprite.setOriginCenter();
        return sprite;
    }

    /**
     * Applies the same per-region scaling as world to every indexed region of the name, in index
     * order.
     */
    private static Animation<Sprite> worldAnimation(TextureAtlas atlas, String name) {
        TextureRegion[] regions = regions(atlas, name);
        Sprite[] sprites = new Sprite[regions.length];
        for (int i = 0; i < regions.length; i++) {
            sprites[i] = world(regions[i]);
        }
        return new Animation<Sprite>(FRAME_DURATION, sprites);
    }
}
