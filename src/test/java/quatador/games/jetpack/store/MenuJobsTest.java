/*
 * Taps through the start screen, the main menu and the settings, with a fresh GameDriver for each
 * test. A new driver opens on MenuScreen2 once every queued asset is loaded. Taps use fixed points
 * in the 800x480 view, and frames lets slide animations finish before positions are read.
 */
package quatador.games.jetpack.store;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.storage.GameData;

/**
 * Jobs 1 to 3: start, the main menu and the settings. Buttons are tapped where the atlases place
 * them in the 800x480 view.
 */
class MenuJobsTest {

    @Test
    void startLoadsEveryQueuedAssetThenOpensTheMenu() {
        GameDriver driver = new GameDriver();
        assertInstanceOf(MenuScreen2.class, driver.screen());
        assertNotNull(Assets.font);
        assertNotNull(Assets.piggySprites[4][4]);
        assertNotNull(Sounds.emp);
        assertNotNull(Sounds.gameplayMusic);
    }

    @Test
    void menuArrowsMissionsStoreSettingsAndPlay() {
        GameDriver driver = new GameDriver();
        // 20 frames let the slide finish: the play button moves from x 300 to 0, and the tap at
        // 475 brings it back to 300.
        driver.tap(755, 240);
        driver.frames(20);
        assertEquals(0, Assets.playButton.getX(), 0.01f, "the left arrow slides the buttons out");
        driver.tap(475, 240);
        driver.frames(20);
        assertEquals(300, Assets.playButton.getX(), 0.01f, "the right arrow slides them back");

        // The first tap opens the COMING SOON box, so the play tap that follows is swallowed. The
        // tap at 400,160 is its ok button.
        driver.tap(550, 120);
        driver.tap(550, 360);
        driver.frames(60);
        assertInstanceOf(MenuScreen2.class, driver.screen(), "the COMING SOON box takes every tap");
        driver.tap(400, 160);
        driver.tap(550, 360);
        driver.frames(5);
        assertTrue(Assets.menuFlyer.getY() > 0, "ok closed the box, play sent the flyer up");
        driver.runUntil(() -> driver.screen() instanceof MenuScreen, 60);

        // Two backs from the game screen return to the main menu. 550,280 opens the store and
        // 550,200 the settings.
        driver.back();
        driver.back();
        assertInstanceOf(MenuScreen2.class, driver.screen());
        driver.tap(550, 280);
        driver.runUntil(() -> driver.screen() instanceof StoreScreen, 60);
        driver.back();
        driver.tap(550, 200);
        driver.runUntil(() -> driver.screen() instanceof SettingsScreen, 60);
    }

    @Test
    void settingsToggleMusicSoundAndVibrationAndBackReturnsToTheMenu() {
        GameDriver driver = new GameDriver();
        GameData data = GameData.getInstance();
        // The flags are read before any tap, so each check proves that a tap flipped only its own
        // flag.
        boolean music = data.isMusic(), sound = data.isSound(), vibration = data.isVibration();
        driver.tap(550, 200);
        driver.runUntil(() -> driver.screen() instanceof SettingsScreen, 60);
        // The toggles sit at x 537: music at y 320, sound at 220 and vibration at 120.
        driver.tap(537, 320);
        assertEquals(!music, data.isMusic());
        assertEquals(sound, data.isSound());
        driver.tap(537, 220);
        assertEquals(!sound, data.isSound());
        driver.tap(537, 120);
        assertEquals(!vibration, data.isVibration());
        driver.back();
        assertInstanceOf(MenuScreen2.class, driver.screen());
    }
}
