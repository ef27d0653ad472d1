/*
 * Runs a play session as a state machine held in the static state field. start must be called
 * first, because update and render do nothing until it sets running. update reacts to taps and
 * advances the GameWorld during play. When the actor manager reports state 6 and piggy has stopped
 * low, update records the score and hands over to GameOverScreen. render draws the world through
 * GameRenderer, then the overlay for the current state. Pause-menu buttons reach onAction through
 * the ButtonGroup.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.stage.TransitionScreen;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.actions.ActionListener;
import quatador.games.jetpack.actions.ButtonGroup;
import quatador.games.jetpack.world.GameRenderer;
import quatador.games.jetpack.world.GameWorld;

public final class MenuScreen extends BaseScreen implements ActionListener {

    private boolean running;
    /**
     * Static, so GameOverScreen can read it after the screen switch. start zeroes it, the running
     * HUD shows it, and GameOverScreen adds it to the stored coins.
     */
    public static int bestCoins;
    /**
     * Spans x 750 to 810 and y 0 to 50, reaching 10 past the 800-wide view. start places the pause
     * button at x 770 inside it.
     */
    public static final Rectangle exitBounds = new Rectangle(800 - 50, 0, 60, 50);
    FPSLogger fpsLogger = new FPSLogger();
    GameWorld world = new GameWorld();
    GameRenderer renderer;
    // 0 waiting for a tap, 1 running, 2 paused, 3 transition, 4 game over
    public static int state;
    Vector3 touchPoint = new Vector3();
    private ButtonGroup buttons = new ButtonGroup(camera, this);
    TransitionScreen pauseScreen;

    /**
     * The renderer shares this screen's batch. running stays false until start is called, so a
     * screen that has only been built draws nothing but a cleared frame.
     */
    public MenuScreen(BaseGame game) {
        super(game);
        renderer = new GameRenderer(batch, world);
        pauseScreen = new TransitionScreen(world, game.tweenManager);
    }

    /**
     * starts a new run: resets state, world and camera
     */
    public void start() {
        state = 0;
        bestCoins = 0;
        Gdx.input.setInputProcessor(game);
        Gdx.input.setCatchBackKey(true);
        world.reset();
        renderer.resetCamera();
        running = true;
        // Keeps the pause button inside exitBounds, where update looks for the pause tap.
        Assets.pauseButton.setPosition(exitBounds.x + 20, exitBounds.y);
        Sounds.play(Sounds.gameplayMusic);
    }

    /**
     * updates GameWorld elements using delta
     */
    @Override
    public void update(float delta) {
        if (running) {
            switch (state) {
                case 0:
                    if (Gdx.input.justTouched()) {
                        state = 1;
                    }
                    break;
                case 1:
                    if (Gdx.input.isTouched()) {
                        // The touch is turned into camera coordinates before the test. A new touch
                        // at a point such as (770, 20) lies inside exitBounds and pauses the run,
                        // while a held touch does not.
                        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        if (Gdx.input.justTouched()) {
                            if (exitBounds.contains(touchPoint.x, touchPoint.y)) {
                                state = 2;
                            }
                        }
                    }
                    if (ActorManager.currentState == 6) {
                        // The run ends once piggy's forward speed is at most 0.1 and its height is
                        // below 1.74. Setting state 4 keeps this from firing again, since update
                        // has no case for 4.
                        if (world.actorManager.piggy.body.getLinearVelocity().x <= .1f
                                && world.actorManager.piggy.body.getPosition().y < 1.74f) {
                            state = 4;
                            // The score is the body's x position times two, cut to an int: x =
                            // 123.7 gives 247, the same figure the HUD shows. It is recorded
                            // before GameOverScreen is built.
                            GameData.getInstance().recordScore((int) (ActorManager.current.body.getPosition().x * 2.0f));
                            game.setScreen(new GameOverScreen(game));
                            world.distanceTracker.spawner.reset();
                            Sounds.stopAll();
                        }
                    }
                    world.update(delta);
                    break;
                case 2:
                    // The first matching button wins, and the hit is handled in onAction.
                    if (!buttons.checkTouch(Assets.pauseMenuButton, Action.menu))
                        if (!buttons.checkTouch(Assets.resumeButton, Action.resume))
                            if (!buttons.checkTouch(Assets.retryButton, Action.retry)) {
                                buttons.checkTouch(Assets.soundOffButton, Action.sound);
                            }
                    break;
                case 3:
                    pauseScreen.update(delta);
                    break;
            }
        }
    }

    /**
     * renders the world and the overlay for the current state
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (running) {
            // The renderer begins and ends this same batch itself, so it must finish before
            // batch.begin below. The projection is then switched back to the screen camera for
            // the HUD.
            renderer.render(delta);
            camera.update();
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            switch (state) {
                case 0:
                    Assets.font.draw(batch, "TAP TO START", 0, 240, 800, Align.center, true);
                    break;
                case 1:
                    Assets.scoreBadge.setPosition(685, -40);
                    Assets.scoreBadge.draw(batch);
                    Assets.font.draw(batch, (int) (ActorManager.current.body.getPosition().x * 2) + "", 800 - 70, 430);
                    batch.draw(Assets.hudIcons.frameAtTime(1, 0), 700, 445);
                    Assets.font.draw(batch, bestCoins + "", 800 - 60, 480 - 10);
                    // Thrust effects show only in actor state 0 with piggy.state 1, or in state 12
                    // with piggyCreature pose 1.
                    if ((ActorManager.currentState == 0 || ActorManager.currentState == 12)
                            && (world.actorManager.piggy.state == 1 && ActorManager.currentState == 0
                            || world.actorManager.piggyCreature.pose == 1 && ActorManager.currentState == 12)) {
                        float y = 0;
                        if (ActorManager.currentState == 0) {
                            // Converts body height to pixels at 40 per unit, since the renderer's
                            // 20 by 12 unit camera fills 800 by 480, then subtracts 60. A height
                            // of 3 gives y = 60, so the beam is 80 px tall and its tip sits at 70.
                            y = (world.actorManager.piggy.body.getPosition().y) * 40 - 60;

                        } else {
                            y = (world.actorManager.piggyCreature.body.getPosition().y) * 40 - 60;
                        }
                        // Jetpack 1 draws a beam with base and tip sprites, 3 draws a wing trail,
                        // and 0 or 2 moves the bubble emitter to piggy. Any other value draws
                        // nothing here.
                        if (Gdx.input.isTouched()) {
                            if (GameData.getInstance().getCurrentJetpack() == 1) {

                                Assets.thrustBeam.setPosition(110, 25);
                                Assets.thrustBeam.setSize(Assets.thrustBeam.getWidth(), 20 + y);
                                Assets.thrustBeam.draw(batch);
                                Sprite baseSprite = Assets.thrustBase.getKeyFrame(0);
                                baseSprite.setPosition(85, 20);
                                baseSprite.draw(batch);
                                Sprite tipSprite = Assets.thrustTip.getKeyFrame(0);
                                tipSprite.setPosition(100, 10 + y);
                                tipSprite.draw(batch);
                            } else if (GameData.getInstance().getCurrentJetpack() == 3) {
                                Sprite trailSprite = Assets.wingTrail.getKeyFrame(0);
                                trailSprite.setPosition(-40, y - 100);
                                trailSprite.draw(batch);
                            } else if (GameData.getInstance().getCurrentJetpack() == 0
                                    || GameData.getInstance().getCurrentJetpack() == 2) {
                                world.bubbleEffect.setPosition(125, 45 + y);
                                world.bubbleEmitter.setPosition(125, 45 + y);
                            }
                        } else {
                            // Parks the bubble effect and emitter at (-10, -10), outside the view,
                            // when no finger is down.
                            if (GameData.getInstance().getCurrentJetpack() == 0
                                    || GameData.getInstance().getCurrentJetpack() == 2) {
                                world.bubbleEffect.setPosition(-10, -10);
                                world.bubbleEmitter.setPosition(-10, -10);
                            }
                        }
                        // Drawn whether or not the screen is touched, including while parked
                        // outside the view.
                        if (GameData.getInstance().getCurrentJetpack() == 0
                                || GameData.getInstance().getCurrentJetpack() == 2) {
                            world.bubbleEmitter.draw(batch, delta);

                        }
                    }

                    // Drawn only in state 1, the only state that tests exitBounds.
                    Assets.pauseButton.draw(batch);
                    break;
                case 2:
                    batch.draw(Assets.pauseOverlay, 0, 0, 800, 480);
                    Assets.font.setColor(Color.WHITE);
                    Assets.pauseMenuButton.draw(batch);
                    Assets.resumeButton.draw(batch);
                    Assets.retryButton.draw(batch);
                    if (GameData.getInstance().isMusic()) {
                        Assets.soundOnButton.draw(batch);
                    } else {
                        Assets.soundOffButton.draw(batch);
                    }
                    break;
                case 3:
                    pauseScreen.render(batch);

            }
            batch.end();
        }
    }

    @Override
    public void hide() {
        // Leaving the screen mid-run pauses it, so coming back shows the pause menu. Other states
        // are kept.
        if (state == 1) {
            state = 2;
        }

    }

    @Override
    public void dispose() {
        System.out.println("Disposing gameScreen");
        // With running cleared, update and render skip all game work.
        running = false;
    }

    @Override
    public void onAction(Action action) {
        switch (action) {
            case menu:
                Sounds.stopAll();
                game.setScreen(new MenuScreen2(game));
                break;
            case sound:
                // Music and sound are both set to the inverse of the music flag, so the two
                // settings are equal after any toggle. Gameplay music is started or stopped to
                // match.
                boolean enabled = !GameData.getInstance().isMusic();
                GameData.getInstance().setMusic(enabled);
                if (enabled) {
                    Sounds.play(Sounds.gameplayMusic);
                } else {
                    Sounds.stop(Sounds.gameplayMusic);
                }
                GameData.getInstance().setSound(enabled);
                break;
            case resume:
                state = 1;
                break;
            case retry:
                game.showMenu();
                break;
            default:
                break;
        }
    }
}
