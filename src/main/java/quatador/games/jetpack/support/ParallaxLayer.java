/*
 * Holds the texture and three vectors that describe one background layer. The constructor copies
 * the given vectors into the layer's own, so later changes to the caller's vectors leave the layer
 * unchanged, though the public fields themselves stay writable.
 */
package quatador.games.jetpack.support;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One tiled layer of a ParallaxBackground: speed scales the scroll, offset shifts the first tile
 * and spacing is added between tiles.
 */
public final class ParallaxLayer {
    public TextureRegion texture;
    public Vector2 speed = new Vector2();
    public Vector2 offset = new Vector2();
    public Vector2 spacing = new Vector2();

    public ParallaxLayer(TextureRegion texture, Vector2 speed, Vector2 offset, Vector2 spacing) {
        this.texture = texture;
        this.speed.set(speed);
        this.offset.set(offset);
        this.spacing.set(spacing);
    }
}
