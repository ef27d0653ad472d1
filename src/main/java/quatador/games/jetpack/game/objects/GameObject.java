/*
 * Lets physics bodies report what they are and receive contact, reset and removal hooks. All three
 * hooks default to doing nothing, so an implementer overrides only the ones it uses.
 */
package quatador.games.jetpack.game.objects;

import quatador.games.jetpack.level.Hazards;

/**
 * Anything a Box2D body carries as user data. ContactHandler and the world queries read its type.
 */
public interface GameObject {

    Hazards.Hazard getType();

    /**
     * Contact hook. ContactHandler calls it while the world is stepping, so it may only set flags.
     */
    default void onContact() {
    }

    default void reset() {
    }

    default void remove() {
    }
}
