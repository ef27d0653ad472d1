/*
 * Two calls the game can make on the platform side: show or hide, and enable or disable.
 */
package quatador.games.jetpack;

/**
 * The platform controller BaseGame holds. Every use is null-guarded; the desktop start hands in
 * null.
 */
public interface JetpackGame {
    void setVisible(boolean visible);

    void setEnabled(boolean enabled);
}
