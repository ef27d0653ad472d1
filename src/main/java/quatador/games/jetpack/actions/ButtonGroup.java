/*
 * Turns a fresh screen touch into an action for its listener when the touch falls inside a given
 * sprite's box. Each check unprojects the pointer through the camera into a reused vector, tests
 * it against the sprite's bounding rectangle, and notifies the listener on a hit. Nothing is
 * reported while the pointer is merely held down, because a test only starts when justTouched is
 * true.
 */
package quatador.games.jetpack.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;

public final class ButtonGroup {

    private Camera camera;
    private ActionListener listener;
    /**
     * Every check overwrites this vector, so no new vector is allocated per touch.
     */
    private final Vector3 touchPoint;

    public ButtonGroup(Camera camera, ActionListener listener) {
        this.camera = camera;
        this.listener = listener;
        this.touchPoint = new Vector3();
    }

    public final boolean checkTouch(Sprite sprite, ActionListener.Action action) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            if (sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                listener.onAction(action);
                return true;
            }
        }
        return false;
    }

    public final boolean checkTouch(TextureAtlas.AtlasSprite sprite, ActionListener.Action action) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            if (sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                listener.onAction(action);
                return true;
            }
        }
        return false;
    }
}
