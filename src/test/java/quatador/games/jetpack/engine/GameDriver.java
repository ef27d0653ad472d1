/*
 * A test harness that runs the real game without a window. The static block builds a headless
 * application and then replaces GL, graphics and input with doubles, which every test in the JVM
 * shares. A driver instance starts JetpackMain and waits for the main menu. It then steps frames,
 * feeds touches and reaches into private fields by reflection to set up runs, hazards and boxes.
 */
package quatador.games.jetpack.engine;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.JetpackMain;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.enemies2.Slicer;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.objects.UtilityBox;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.store.BaseScreen;
import quatador.games.jetpack.store.GameOverScreen;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.store.MenuScreen2;
import quatador.games.jetpack.world.GameWorld;

/**
 * Runs the real game on the headless backend, frame by frame at 60 frames a second. A GL20 double
 * answers the shader status queries so batches and stages build; a test Input reports touches at a
 * point of the 800x480 view (y up, as the screens' cameras see it).
 */
public final class GameDriver {

    /**
     * Reports a single pointer whose state the test sets directly. justTouched stays true for only
     * one frame, because frame clears it.
     */
    public static final class TestInput extends MockInput {
        public boolean touched, justTouched;
        public int x, y;

        @Override public boolean isTouched() { return touched; }
        @Override public boolean isTouched(int pointer) { return pointer == 0 && touched; }
        @Override public boolean justTouched() { return justTouched; }
        @Override public int getX() { return x; }
        @Override public int getX(int pointer) { return x; }
        @Override public int getY() { return y; }
        @Override public int getY(int pointer) { return y; }
    }

    /**
     * Static because Gdx.input is global, so every driver and every test shares this one input.
     */
    public static final TestInput input = new TestInput();

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Uses a new directory on every JVM start, so preferences from earlier test runs are never
        // read.
        config.preferencesDirectory = ".jetpack-test-prefs/" + System.nanoTime();
        // The empty listener only gets the headless backend to set up Gdx.app along with its files
        // and preferences.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Replaces the headless GL after the application exists, so all later shader and batch
        // code sees this double.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                        int name = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0, name == GL20.GL_ACTIVE_ATTRIBUTES || name == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                    }
                    Class<?> type = method.getReturnType();
                    // Every other call returns 1 for int, false for boolean, 0 for float, an empty
                    // String for String, and null for other objects and for void.
                    return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
                            : type == String.class ? "" : null;
                });
        // A fixed 800x480 size and a fixed 1/60 s delta, so each frame advances the game by
        // exactly one sixtieth of a second.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public int getBackBufferWidth() { return 800; }
            @Override public int getBackBufferHeight() { return 480; }
            @Override public float getDeltaTime() { return 1 / 60f; }
            @Override public GL20 getGL20() { return Gdx.gl20; }
        };
        Gdx.input = input;
    }

    public final JetpackMain game = new JetpackMain(null);

    /**
     * Starts the game and runs it to the main menu.
     */
    public GameDriver() {
        // Clears any touch left by an earlier driver, since the input is shared.
        input.touched = input.justTouched = false;
        game.create();
        // The asset manager loads on its own thread, so this waits in real time.
        long end = System.currentTimeMillis() + 60000;
        // Frames run while waiting so the loading screen can keep checking the manager. The loop
        // stops when the menu appears or after 60 s.
        while (!(screen() instanceof MenuScreen2) && System.currentTimeMillis() < end) {
            frame();
            Thread.yield();
        }
        // If the menu has not appeared, this runs one more frame and then fails with an
        // AssertionError.
        runUntil(() -> screen() instanceof MenuScreen2, 1);
    }

    /**
     * Forgets the saved and in-memory data, as on a first start.
     */
    public static void freshData() throws Exception {
        Gdx.app.getPreferences("JETPIG2").clear();
        // Flushed so the cleared preferences are written out, not only cleared in memory.
        Gdx.app.getPreferences("JETPIG2").flush();
        // Without this, the GameData already in memory would keep its old values.
        reload();
    }

    /**
     * A new run's world on first-start data, with the game's assets loaded.
     */
    public static GameWorld newWorld() throws Exception {
        freshData();
        // Assets are static, so the first call in a JVM builds a driver to load them and later
        // calls reuse them.
        if (Assets.font == null) {
            new GameDriver();
        }
        GameWorld world = new GameWorld();
        world.reset();
        return world;
    }

    /**
     * Drops the in-memory GameData, so the next use reads the saved data back.
     */
    public static void reload() throws Exception {
        Field instance = GameData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Reads a private field, such as a pool of the spawner.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the value.
        return (T) field.get(owner);
    }

    /**
     * A Sound that counts how often it is played.
     */
    public static Sound countingSound(int[] plays) {
        // The one-element array acts as the counter, so the caller reads plays[0] after the run.
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play")) {
                        plays[0]++;
                    }
                    // Methods returning long, such as play, answer 1; every other method returns
                    // null.
                    return method.getReturnType() == long.class ? 1L : null;
                });
    }

    public BaseScreen screen() {
        return game.screen;
    }

    public void frame() {
        game.render();
        // Cleared after render so a press counts as just touched for exactly one frame.
        input.justTouched = false;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /**
     * Runs frames until the condition holds; fails after the given number of frames.
     */
    public void runUntil(java.util.function.BooleanSupplier condition, int maxFrames) {
        // The condition is tested before each frame, so a condition that is already true runs no
        // frames; with maxFrames 100, at most 100 frames run.
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
            frame();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached in " + maxFrames + " frames");
        }
    }

    /**
     * A touch that begins on this frame and is held.
     */
    public void press(float x, float y) {
        input.x = (int) x;
        // Flips y, since input counts from the top and the view counts from the bottom, so
        // press(550, 360) reports y 120.
        input.y = (int) (480 - y);
        input.touched = input.justTouched = true;
        frame();
    }

    public void release() {
        input.touched = false;
        frame();
    }

    public void tap(float x, float y) {
        press(x, y);
        release();
    }

    /**
     * From the main menu: play, wait for the run screen, tap to start. Returns the run's world.
     */
    public GameWorld startRun() throws Exception {
        // The tap at (550, 360) presses play, then up to 100 frames wait for MenuScreen, and the
        // tap at the centre of the view starts the run.
        tap(550, 360);
        runUntil(() -> screen() instanceof MenuScreen, 100);
        tap(400, 240);
        // The world is a private field of the run screen, read here by reflection.
        return field(screen(), "world");
    }

    /**
     * Lays one of the spawner's slicers at (x, y), as its patterns do.
     */
    public static void hazardAt(GameWorld world, float x, float y) throws Exception {
        ArrayList<Slicer> saws = field(world.distanceTracker.spawner, "slicers");
        for (Slicer saw : saws) {
            // Uses the first inactive slicer; when every slicer is active, nothing is laid.
            if (!saw.isActive()) {
                saw.place(x, y);
                GameDriver.<ArrayList<EnemyBase>>field(world.distanceTracker.spawner, "activeObjects").add(saw);
                return;
            }
        }
    }

    /**
     * Lays the spawner's box of the given field name on the current form, as its patterns do.
     */
    public static void boxOnForm(GameWorld world, String name, int content) throws Exception {
        // Only AttachmentBox and UtilityBox are handled; any other box fails the cast to
        // UtilityBox.
        EnemyBase box = field(world.distanceTracker.spawner, name);
        // The box takes the form's current centre as its position.
        Vector2 at = ActorManager.current.body.getPosition();
        if (box instanceof AttachmentBox) {
            ((AttachmentBox) box).spawn(content, at.x, at.y);
        } else {
            ((UtilityBox) box).spawn(content, at.x, at.y);
        }
        GameDriver.<ArrayList<EnemyBase>>field(world.distanceTracker.spawner, "activeObjects").add(box);
    }

    /**
     * Lays a slicer just ahead of the current form, touching it.
     */
    public static void hitCurrentForm(GameWorld world) throws Exception {
        Vector2 at = ActorManager.current.body.getPosition();
        // x grows by 1.5 and y stays the same.
        hazardAt(world, at.x + 1.5f, at.y);
    }

    /**
     * Lays a slicer on the current form and runs until the game-over screen opens.
     */
    public void dieAndWaitForGameOver() throws Exception {
        hitCurrentForm(GameDriver.<GameWorld>field(screen(), "world"));
        // 4000 frames is about 67 s of game time at 1/60 s each.
        runUntil(() -> screen() instanceof GameOverScreen, 4000);
    }

    public void back() {
        // Sends Escape through keyDown, the same route the back key takes.
        game.keyDown(Input.Keys.ESCAPE);
    }
}
