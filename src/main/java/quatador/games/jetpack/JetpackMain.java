/*
 * Builds the game on BaseGame, opens the loading screen first and saves GameData whenever the app
 * pauses. keyDown routes BACK and ESCAPE according to the current screen. Every other input
 * callback returns false, leaving the event unhandled.
 */
package quatador.games.jetpack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.store.BaseScreen;
import quatador.games.jetpack.store.LoadingScreen;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.store.MenuScreen2;

/**
 * The game: starts on the loading screen and handles the back key (Escape on the desktop).
 */
public final class JetpackMain extends BaseGame {

    public JetpackMain(JetpackGame controller) {
        super(controller);
    }

    @Override
    public BaseScreen createStartScreen() {
        return new LoadingScreen(this);
    }

    /**
     * Saving here covers leaving the app, since the backends pause before they dispose.
     */
    @Override
    public void pause() {
        // BaseGame's pause runs before the save, so the current screen is paused first.
        super.pause();
        GameData.getInstance().save();
    }

    /**
     * Back pauses a running game, returns any other screen to the main menu and quits from the
     * main menu. The loading screen ignores it, as nothing is loaded yet.
     */
    @Override
    public boolean keyDown(int keycode) {
        // && binds tighter than ||, so any key other than BACK or ESCAPE is ignored, and either of
        // those is also ignored while the loading screen shows.
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE || screen instanceof LoadingScreen) {
            return false;
        }
        // When MenuScreen.state is 1, only hide is called; the screen stays set and nothing else
        // changes.
        if (screen instanceof MenuScreen && MenuScreen.state == 1) {
            screen.hide();
        } else if (screen instanceof MenuScreen2) {
            // The app exits only from MenuScreen2.
            Gdx.app.exit();
        } else {
            // Music stops before the switch so that looping tracks from the screen being left do
            // not carry on into the menu. This branch also covers MenuScreen whenever its state is
            // not 1.
            Sounds.stopAll();
            setScreen(new MenuScreen2(this));
        }
        // Returning true marks the key as handled.
        return true;
    }

    /**
     * The remaining callbacks all return false, leaving each event unhandled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
