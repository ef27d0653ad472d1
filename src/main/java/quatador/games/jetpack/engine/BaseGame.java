/*
 * Base application loop that receives the platform's lifecycle calls, builds the shared batch and
 * tween state on create, and forwards each frame to the current screen. Subclasses supply the
 * first screen. setScreen hides and disposes the old screen before swapping in the new one.
 * showMenu builds the menu screen once and reuses it after that.
 */
package quatador.games.jetpack.engine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import quatador.games.jetpack.JetpackGame;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.store.BaseScreen;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.support.SpriteAccessor;

public abstract class BaseGame implements ApplicationListener, InputProcessor {

    protected BaseScreen screen;
    public SpriteBatch batch;
    public TweenManager tweenManager = null;
    public MenuScreen menuScreen = null;
    public JetpackGame controller;

    public BaseGame(JetpackGame controller) {
        this.controller = controller;
    }

    /**
     * A current screen must already exist, so this only works after create has set one.
     */
    public final void setScreen(BaseScreen screen) {
        this.screen.hide();
        this.screen.dispose();
        this.screen = screen;
    }

    public final void showMenu() {
        if (menuScreen == null) {
            menuScreen = new MenuScreen(this);
        }
        setScreen(menuScreen);
        menuScreen.start();
    }

    public abstract BaseScreen createStartScreen();

    @Override
    public void create() {
        GameData.getInstance();
        Gdx.input.setInputProcessor(this);
        // Catching the back key keeps the Android back button from closing the app, so it arrives
        // as a key event for this input processor.
        Gdx.input.setCatchBackKey(true);
        batch = new SpriteBatch();
        // Accessors are registered before the start screen is built, so tweens it creates on
        // sprites or atlas sprites can find one.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(TextureAtlas.AtlasSprite.class, new SpriteAccessor());
        tweenManager = new TweenManager();
        screen = createStartScreen();
        Gdx.app.log("VJ", "Game on create called");
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
        Gdx.app.log("VJ", "Game on resume called");
    }

    @Override
    public void render() {
        // Each frame runs update before render, both with the frame's delta time, so drawing shows
        // the state that was just computed.
        screen.update(Gdx.graphics.getDeltaTime());
        screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void pause() {
        Gdx.app.log("VJ", "Game on pause called");
        screen.hide();
    }

    @Override
    public void dispose() {
        Gdx.app.log("VJ", "Game on dispose called");
        screen.dispose();
    }
}
