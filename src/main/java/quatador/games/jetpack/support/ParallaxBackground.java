/*
 * Draws repeating texture layers behind the scene, each scrolling at its own rate, and uses its
 * own 800x480 orthographic camera as the scroll counter. On each render it first moves the camera,
 * then for each layer it tiles the region across the viewport from a start offset taken from the
 * camera position. Only the camera's projection matrix is used, so the origin stays at the screen
 * centre, and the camera position only feeds the offset arithmetic.
 */
package quatador.games.jetpack.support;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import quatador.games.jetpack.store.MenuScreen;

public final class ParallaxBackground {

    private ParallaxLayer layers[];
    public Vector2 speed = new Vector2();
    public Camera camera;

    public ParallaxBackground(ParallaxLayer[] layers, Vector2 speed) {
        this.layers = layers;
        this.speed.set(speed);
        this.camera = new OrthographicCamera(800.0f, 480.0f);
    }

    public final void render(float deltaTime, SpriteBatch spriteBatch) {

        // the camera only scrolls while the game is running
        if (MenuScreen.state == 1) {
            // x moves a fixed 1 unit per render whatever deltaTime is, while y moves by speed.y
            // per second.
            this.camera.position.add(1.0f, (this.speed.y * deltaTime), 0f);
        }
        for (ParallaxLayer layer : this.layers) {
            float texWidth;
            float texHeight;
            spriteBatch.setProjectionMatrix(this.camera.projection);
            // The start offset is wrapped into one tile width, meaning texture plus spacing.
            // Example: camera x 500, layer speed 0.5 and tile width 300 give -250 % 300 = -250, so
            // tiles are drawn at -250, 50, 350 and 650 and the loop stops at 950.
            float x = (-this.camera.position.x * layer.speed.x % (texWidth = (float) layer.texture.getRegionWidth()
                    + layer.spacing.x));
            // A leftward scroll moves the start one more tile to the left.
            if (this.speed.x < 0) {
                x += -texWidth;
            }
            do {
                float y = (-this.camera.position.y * layer.speed.y % (texHeight = (float) layer.texture
                        .getRegionHeight() + layer.spacing.y));
                if (this.speed.y < 0) {
                    y += -texHeight;
                }
                // Because this is a do-while, at least one tile is drawn even when the texture is
                // larger than the viewport.
                do {
                    float xPosition = -this.camera.viewportWidth / 2 + x + layer.offset.x;
                    float yPosition = -this.camera.viewportHeight / 2 + y + layer.offset.y;
                    spriteBatch.draw(layer.texture, xPosition, yPosition);
                } while ((y += layer.texture.getRegionHeight() + layer.spacing.y) < this.camera.viewportHeight);
            } while ((x += layer.texture.getRegionWidth() + layer.spacing.x) < this.camera.viewportWidth);
        }
    }
}
