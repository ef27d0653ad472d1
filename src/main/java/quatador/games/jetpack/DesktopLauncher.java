/*
 * Opens the desktop window and runs JetpackMain in it with no platform controller.
 */
package quatador.games.jetpack;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x480 desktop window. The desktop has no platform controller.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Jetpack");
        config.setWindowedMode(800, 480);
        // Foreground rendering is capped at 60 frames a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new JetpackMain(null), config);
    }
}
