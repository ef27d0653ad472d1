/*
 * Main menu: update advances tweens and an animation clock, places the arrows, and routes touches
 * to the popup or through a ButtonGroup that calls onAction. Play, store and settings slide the
 * button column, record pendingAction and swap the idle animation for a flyer sprite that update
 * moves up and left until its y passes 300, when the chosen screen opens. The arrows slide the
 * column between x 300 and 0; missions only opens the popup.
 */
package quatador.games.jetpack.store;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.screen.ScreenId;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.actions.ActionListener;
import quatador.games.jetpack.actions.ButtonGroup;

public final class MenuScreen2 extends BaseScreen implements ActionListener {

    /**
     * Static, so it outlives each menu: the controller is hidden only on the first construction
     * that finds game.controller non-null; while it is null the flag stays true.
     */
    static boolean firstVisit = true;

    private float stateTime;
    private Sprite currentFrame;
    private ButtonGroup buttons;
    private boolean atMenu;
    private Action pendingAction;
    /**
     * Button column x with the board fully shown; matches the 300 the constructor uses.
     */
    private final float restingX = 300;
    private MessageBox popup;
    /**
     * Left arrow alpha, stateTime modulo 2, ramping from 0 to just under 2 every two seconds;
     * stateTime 3.5 gives 1.5.
     */
    private float pulse = 0;
    private TweenManager tweenManager;

    private Vector3 touchPoint = new Vector3();
    private int coinCount = 0;
    public MenuScreen2(BaseGame game) {
        super(game);
        ScreenId screenId = ScreenId.MainMenu;

        tweenManager=game.tweenManager;

        currentFrame = Assets.menuAnimation.getKeyFrameAtTime(stateTime);
        Assets.rightArrow.setPosition(450, 200);
        buttons = new ButtonGroup(this.camera,this);
        atMenu = true;
        Assets.menuFlyer.setPosition(0,0);
        pendingAction = null;
        popup = new MessageBox(Assets.okButton,Assets.popupPanel,Assets.font,20);
        popup.setMessage("COMING SOON !!!!!!!!");


        Assets.menuBoard.setPosition(300f, 0);
        Assets.missionsButton.setPosition(300f, 0);
        Assets.playButton.setPosition(300f, 0);
        Assets.settingsButton.setPosition(300f, 0);
        Assets.storeButton.setPosition(300f, 0);
        // Counted once per menu construction and not refreshed while this screen stays open.
        coinCount = GameData.getInstance().countAffordable();

        if (game.controller != null) {
            if (firstVisit) {
                game.controller.setVisible(false);
                firstVisit = false;
            }
        }
    }

    @Override
    public void render(final float delta) {
        GL20 glContext = Gdx.gl;
        glContext.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        glContext.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        LoadingScreen.background.draw(batch);
        Assets.menuBackLayer.draw(batch);
        Assets.menuMiddleLayer.draw(batch);
        Assets.menuFrontLayer.draw(batch);
        if (atMenu) {
            currentFrame.draw(batch);
        } else {
            Assets.menuFlyer.draw(batch);

        }
        Assets.menuOverlay.draw(batch);
        Assets.menuBoard.draw(batch);
        Assets.missionsButton.draw(batch);
        Assets.playButton.draw(batch);
        Assets.settingsButton.draw(batch);
        Assets.storeButton.draw(batch);
        Assets.leftArrow.setColor(1, 1, 1, pulse);
        Assets.rightArrow.draw(batch);
        Assets.leftArrow.draw(batch);
        Assets.font.setColor(Color.BLACK);
        popup.draw(batch);

        Assets.font.setColor(1,1,1,1);
        // Tied to the store button's x: at rest (300) the coin sits at 1065, outside the 800-wide
        // view; after the left arrow slides the column to 0 it shows at 765.
        final float coinX = Assets.storeButton.getX() + 765;
        batch.draw(Assets.coinIcon, coinX, 222);
        Assets.font.draw(batch, coinCount + "", coinX + 5, 245);
        batch.end();


    }


    @Override
    public void update(final float delta) {
        tweenManager.update(delta);

        stateTime += delta;
        pulse = stateTime % 2;
        currentFrame = Assets.menuAnimation.getKeyFrameAtTime(stateTime);
        // Runs after the tween update, so it overrides the tweened right arrow x: with the column
        // near rest (x above 290) the right arrow goes to 900 and the left arrow shows at 730;
        // otherwise only the left arrow moves off to 900.
        if (Assets.playButton.getX() > 290) {
            Assets.leftArrow.setPosition(730, 200);
            Assets.rightArrow.setPosition(900, 200);
        } else {
            Assets.leftArrow.setPosition(900, 200);
        }


        if (atMenu) {
            // While the popup is open only its OK area receives touches, unprojected into the
            // world units its bounds use; the buttons are ignored.
            if (popup.visible) {
                if (Gdx.input.justTouched()) {
                    camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    popup.handleTouch(touchPoint);
                }
            } else {
                // Checks stop at the first checkTouch that returns true, so a tap triggers at most
                // one action, arrows tested first.
                if (!buttons.checkTouch(Assets.leftArrow, Action.leftArrow)) {
                    if (!buttons.checkTouch(Assets.rightArrow, Action.rightArrow)) {
                        if (!buttons.checkTouch(Assets.playButton, Action.play)) {
                            if (!buttons.checkTouch(Assets.settingsButton, Action.settings)) {
                                if (!buttons.checkTouch(Assets.storeButton, Action.store)) {
                                    buttons.checkTouch(Assets.missionsButton, Action.missions);
                                }
                            }
                        }
                    }
                }
            }
        }  else {
            // Moves 500 units per second from (0, 0); at 60 frames per second y passes 300 after
            // 37 frames, about 0.6 s.
            Assets.menuFlyer.setPosition(Assets.menuFlyer.getX() - (500 * delta), Assets.menuFlyer.getY() + (500 * delta));
        }

        // pendingAction is set only to play, store or settings, so the switch covers every value
        // it can hold.
        if (pendingAction != null) {
            if (Assets.menuFlyer.getY() > 300) {
                switch (pendingAction) {
                    case play:
                       game.showMenu();
                        break;
                    case store:
                        game.setScreen(new StoreScreen(game));
                        break;
                    case settings:
                        game.setScreen(new SettingsScreen(game));
                        break;
                }

            }
        }

    }

    @Override
    public void dispose() {
    }

    @Override
    public void onAction(Action action) {
        switch (action) {
            case play:
                slideButtons(restingX);
                pendingAction = Action.play;
                atMenu = false;
                break;
            case store:
                slideButtons(restingX);
                pendingAction = Action.store;
                atMenu = false;
                break;
            case settings:
                slideButtons(restingX);
                pendingAction = Action.settings;

                atMenu = false;
                break;

            case missions:
                popup.visible = true;
                break;
            case leftArrow:
                slideButtons(0);
                break;
            case rightArrow:

                atMenu = true;
                slideButtons(restingX);
                break;

        }
    }

    /**
     * The argument is the x the buttons slide to: restingX (300) or 0. The right arrow gets 450
     * plus it, so 750 or 450.
     */
    private void slideButtons(float x) {
        // The six 0.1 s tweens run in parallel so the column and right arrow arrive together;
        // tweenManager advances them in update.
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(Assets.menuBoard, 1, 0.1f).target(x, 0))
                .push(Tween.to(Assets.playButton, 1, 0.1f).target(x, 0))
                .push(Tween.to(Assets.settingsButton, 1, 0.1f).target(x, 0))
                .push(Tween.to(Assets.storeButton, 1, 0.1f).target(x, 0))
                .push(Tween.to(Assets.missionsButton, 1, 0.1f).target(x, 0))
                .push(Tween.to(Assets.rightArrow, 1, 0.1f).target(450 + x, 200))
                .end()
                .start(tweenManager);
    }
}
