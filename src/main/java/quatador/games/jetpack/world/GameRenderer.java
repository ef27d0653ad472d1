package quatador.games.jetpack.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.support.ParallaxBackground;
import quatador.games.jetpack.support.ParallaxLayer;

/**
 * Draws the running game through a 20x12 world-unit camera over a two-layer parallax backdrop.
 */
public final class GameRenderer {

    GameWorld game;
    OrthographicCamera camera;
    SpriteBatch batch;
    float bobStep = 0.2f;
    public ParallaxBackground backdrop;

    public GameRenderer(SpriteBatch batch, GameWorld game) {
        this.game = game;
        camera = new OrthographicCamera(20, 12);
        // Integer division gives (10, 6), which puts the camera's lower-left corner at the world
        // origin. The vertical reset in render uses this same y of 6.
        camera.position.set(20 / 2, 12 / 2, 0);
        this.batch = batch;
        backdrop = new ParallaxBackground(new ParallaxLayer[]{
                new ParallaxLayer(Assets.farBackground, new Vector2(0.1f, 0.0f), new Vector2(0.0f, 0), new Vector2(0f, 0)),
                new ParallaxLayer(Assets.nearBackground, new Vector2(0.5f, 0.0f), new Vector2(0.0f, 150), new Vector2(0f, 400))
        }, new Vector2(0, 0.7f));
    }

    /**
     * resets camera to initial position on MenuScreen
     */
    public void resetCamera() {
        camera.position.set(20 / 2, 12 / 2, 0);
        camera.update();
        backdrop.camera.position.set(0, 0, 0);
    }

    /**
     * renders GameWorld elements
     */
    public void render(float delta) {
        // The camera only ever moves forward. It keeps the player 20/3 ≈ 6.67 units left of
        // centre, so a player at x 10 puts the centre at 16.67. Moving back never scrolls it back.
        if (ActorManager.current.body.getPosition().x + 20 / 3.0f > camera.position.x) {
            camera.position.x = ActorManager.current.body.getPosition().x + 20 / 3.0f;
        }
        // in states 7, 2 and 9 the camera shakes vertically
        if (ActorManager.currentState == 7 || ActorManager.currentState == 2 || ActorManager.currentState == 9) {
            camera.position.y += bobStep;
            // Flipping the sign makes y alternate between 6.2 and 6.0 frame by frame, so the shake
            // never drifts.
            bobStep *= -1;
        } else if (camera.position.y != 6) {
            camera.position.y = 6;
        }
        camera.update();
        batch.begin();
        // The backdrop is drawn before the camera matrix is set, so it is not projected through
        // the world camera.
        backdrop.render(delta, batch);
        batch.setProjectionMatrix(camera.combined);
        // Only the first four windows and two boxes are drawn, so these lists must hold at least
        // that many entries. Later draws paint over earlier ones, so the player and effects sit on
        // top.
        for (int i = 0; i < 4; i++) {
            game.scenery.windows.get(i).render(batch);
        }
        for (int i = 0; i < 2; i++) {
            game.scenery.boxes.get(i).render(batch);
        }
        game.distanceTracker.spawner.render(batch);
        ActorManager.current.draw(batch);
        game.effects.render(batch);
        batch.end();
    }
}
