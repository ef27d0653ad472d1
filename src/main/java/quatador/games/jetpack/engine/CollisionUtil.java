/*
 * Tests whether two axis-aligned rectangles overlap; strict comparisons mean edges that only touch
 * do not count.
 */
package quatador.games.jetpack.engine;

import com.badlogic.gdx.math.Rectangle;

public final class CollisionUtil {
    public static boolean overlaps(Rectangle bound1, Rectangle bound2) {
        return bound1.x < bound2.x + bound2.width && bound1.x + bound1.width > bound2.x
                && bound1.y < bound2.y + bound2.height && bound1.y + bound1.height > bound2.y;
    }
}
