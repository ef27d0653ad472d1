/*
 * Names the screens the game can show: loading, main menu, settings and store.
 */
package quatador.games.jetpack.screen;

public enum ScreenId {
    LOADING, MainMenu, Settings, STORE
}
