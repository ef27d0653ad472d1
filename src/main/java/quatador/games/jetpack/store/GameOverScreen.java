/*
 * Shows the end-of-run summary and routes taps on its buttons. Construction adds the run's
 * MenuScreen.bestCoins to the stored coin total. render draws the panel and stats, plus a message
 * box while scoreBeaten or networkUnavailable is set. update polls the buttons each frame and
 * ButtonGroup reports a hit through onAction, which sends the touch to the message box while it is
 * up and otherwise switches screens or resets the high-score stage. render also disables the game
 * controller once, after more than one second.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.actions.ActionListener;
import quatador.games.jetpack.actions.ButtonGroup;
import quatador.games.jetpack.storage.GameData;

public final class GameOverScreen extends BaseScreen implements ActionListener {

    /**
     * Reused for each touch, so onAction converts screen coordinates to camera coordinates without
     * allocating.
     */
    private Vector3 touchPoint = new Vector3();
    /**
     * Either flag raises the message box in render, and when both are set the score text wins. A
     * touch the box accepts clears both.
     */
    public boolean scoreBeaten;
    public boolean networkUnavailable;
    private boolean showStats = true;
    private ButtonGroup buttons = new ButtonGroup(camera, this);
    private MessageBox dialog = new MessageBox(Assets.messageBoxButton, Assets.messageBoxBackground, Assets.font, 200);
    private HighscoreStage highscores = new HighscoreStage(this,
            Assets.highscoreBackground, Assets.highscoreButton, Assets.highscorePanel, Assets.highscoreRow,
            Assets.highscoreClose, Assets.font);

    private int coins;
    private float exitTimer;

    public GameOverScreen(BaseGame game) {
        super(game);
        Gdx.input.setInputProcessor(game);
        // Read before this run's coins are added below, so countAffordable sees the stored state
        // from before the addition. The value is drawn beside the coin icon and is not refreshed
        // while this screen lives.
        coins = GameData.getInstance().countAffordable();
        exitTimer = 0;
        // Runs once per construction, and MenuScreen.start zeroes bestCoins for the next run.
        GameData.getInstance().setCoins(GameData.getInstance().getCoins() + MenuScreen.bestCoins);
    }

    @Override
    public void update(float delta) {
        // The first checkTouch that returns true ends the chain, so earlier buttons win when a
        // touch could match more than one.
        if (!buttons.checkTouch(Assets.restartButton, Action.restart))
            if (!buttons.checkTouch(Assets.fbLoginButton, Action.fbLogin))
                if (!buttons.checkTouch(Assets.fbInviteButton, Action.fb_invite))
                    if (!buttons.checkTouch(Assets.friendsButton, Action.friends))
                        if (!buttons.checkTouch(Assets.globalButton, Action.global))
                            if (!buttons.checkTouch(Assets.personalButton, Action.personal))
                                if (!buttons.checkTouch(Assets.menuButton, Action.menu)) {
                                    buttons.checkTouch(Assets.storeButton, Action.store);
                                }
    }

    @Override
    public void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);  // Screen erase colour
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);    // Blank the screen.
        Assets.font.setColor(Color.WHITE);
        batch.begin();
        LoadingScreen.background.draw(batch);
        Assets.gameOverPanel.draw(batch);
        Assets.gameOverTitle.draw(batch);
        Assets.storeButton.draw(batch);
        batch.draw(Assets.coinIcon, 770, 402);
        Assets.font.draw(batch, coins + "", 775, 425);
        if (showStats) {
            batch.draw(Assets.hudIcons.frameAtTime(0, 0), 355, 290);
            Assets.font.draw(batch, ": " + MenuScreen.bestCoins, 400, 315, 800, Align.left, true);
            Assets.scoreBadge.setPosition(350, -200);
            Assets.scoreBadge.draw(batch);
            Assets.font.draw(batch, ": " + GameData.getInstance().getLastScore(), 400, 270, 800, Align.left, true);
            batch.draw(Assets.highscoreRow, 250, 230);
            Assets.font.draw(batch, "Best Score : " + GameData.getInstance().getHighScore(), 0, 200, 800, Align.center, true);
            // Already includes this run's bestCoins, since the constructor added them before the
            // first frame.
            Assets.font.draw(batch, "Total Coins : " + GameData.getInstance().getCoins(), 0, 160, 800, Align.center, true);
            Assets.statsPanel.draw(batch);
        }
        Assets.menuButton.draw(batch);
        Assets.restartButton.draw(batch);
        Assets.gameOverFooter.draw(batch);
        if (scoreBeaten || networkUnavailable) {
            // The text is chosen again every frame from the flags, so clearing them in onAction
            // hides the box on the next frame.
            if (scoreBeaten) {
                dialog.setMessage(" Beat this score and brag about it");
            } else if (networkUnavailable) {
                dialog.setMessage("Network Connection not available");
            }
            dialog.visible = true;
            if (dialog != null) {
                dialog.draw(batch);
            }
        }
        batch.end();
        // exitTimer sums frame time in seconds, and -1 marks that the controller has been
        // disabled. At 60 frames per second about 61 frames pass before the sum exceeds 1. While
        // game.controller is null the sum keeps growing and nothing is disabled.
        if (exitTimer != -1) {
            if (game.controller != null && exitTimer > 1) {
                game.controller.setEnabled(false);
                exitTimer = -1;
            } else {
                exitTimer += Gdx.graphics.getDeltaTime();
            }
        }
    }


    @Override
    public void dispose() {

    }

    @Override
    public void onAction(Action action) {
        // Only frames with a fresh touch act, so holding a finger down does not repeat an action.
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // While the box is up, every action goes to the box and the button's own action is
            // dropped.
            if (scoreBeaten || networkUnavailable) {
                if (dialog != null)
                    if (dialog.handleTouch(touchPoint)) {
                        scoreBeaten = false;
                        networkUnavailable = false;
                    }
            } else {
                System.out.println("buttonType " + action.name());
                switch (action) {
                    case store:
                        game.setScreen(new StoreScreen(game));
                        break;
                    case restart:
                        game.showMenu();
                        break;
                    case menu:
                        game.setScreen(new MenuScreen2(game));
                        break;
                    // Sets showStats, which gates the stats block in render, and empties the
                    // high-score stage's table.
                    case personal:
                        showStats = true;
                        if (highscores != null) {
                            highscores.showMode();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
