/*
 * Base for screens that share the game's sprite batch: the constructor builds an 800 by 480 camera
 * centred at (400, 240), so world units run 0 to 800 across and 0 to 480 up, and loads that
 * projection into the batch.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import quatador.games.jetpack.engine.BaseGame;

public abstract class BaseScreen {

    protected BaseGame game;
    protected OrthographicCamera camera;
    protected SpriteBatch batch;

    public BaseScreen(BaseGame game) {
        this.game = game;
        this.camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        camera.update();
        this.batch = game.batch;
        batch.setProjectionMatrix(camera.combined);
    }

    public abstract void dispose();

    public abstract void update(final float delta);

    public abstract void render(final float delta);

    public void hide() {
    }
}
