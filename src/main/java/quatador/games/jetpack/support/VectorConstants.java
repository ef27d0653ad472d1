/*
 * Provides three shared mutable vectors that any code may overwrite between uses.
 */
package quatador.games.jetpack.support;

import com.badlogic.gdx.math.Vector2;

public final class VectorConstants {
    public static final Vector2 scratchA = new Vector2(), scratchB = new Vector2(), scratchC = new Vector2();
}
