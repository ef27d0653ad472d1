/*
 * A single-step hook: advance takes no time delta, so each call is one step.
 */
package quatador.games.jetpack.stage.core;

public interface Tickable {
    void advance();
}
