/*
 * Covers the game-over screen, the store's buy, equip and upgrade flow, and when GameData is
 * written. Each test starts from fresh data with 200 coins and a fixed obstacle seed. Taps use
 * fixed points in the 800x480 view, and screens are identified by their class through
 * driver.screen(). The saving test reloads data between GameDriver instances to see what was
 * actually stored.
 */
package quatador.games.jetpack.store;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.level.ObstaclePatterns;
import quatador.games.jetpack.storage.GameData;

/**
 * Jobs 10 to 12: game over, the store and saving.
 */
class StoreJobsTest {

    @BeforeEach
    void firstStart() throws Exception {
        GameDriver.freshData();
        ObstaclePatterns.random.setSeed(10);
    }

    @Test
    void gameOverCreditsTheRunAndItsButtonsLeadOn() throws Exception {
        GameDriver driver = new GameDriver();
        driver.startRun();
        // The run's coin count is set to 7 just before dying, so game over must credit 200 + 7 =
        // 207.
        MenuScreen.bestCoins = 7;
        driver.dieAndWaitForGameOver();
        assertEquals(207, GameData.getInstance().getCoins());
        assertTrue(GameData.getInstance().getHighScore() > 0);

        // Personal (730,135) stays on the game-over screen, store opens at 550,280, and play in
        // the store (750,440) starts a run. Menu at 500,60 leads to MenuScreen2, and restart at
        // 300,60 leads to a new run in state 0.
        driver.tap(730, 135);
        assertInstanceOf(GameOverScreen.class, driver.screen(), "personal shows the stats");
        driver.tap(550, 280);
        assertInstanceOf(StoreScreen.class, driver.screen());
        driver.tap(750, 440);
        driver.tap(400, 240);
        driver.dieAndWaitForGameOver();
        driver.tap(500, 60);
        assertInstanceOf(MenuScreen2.class, driver.screen());
        driver.startRun();
        driver.dieAndWaitForGameOver();
        driver.tap(300, 60);
        assertInstanceOf(MenuScreen.class, driver.screen());
        assertEquals(0, MenuScreen.state);
    }

    @Test
    void storeBuysEquipsUpgradesAndTellsOfAShortfall() throws Exception {
        GameDriver driver = new GameDriver();
        GameData data = GameData.getInstance();
        driver.tap(550, 280);
        driver.runUntil(() -> driver.screen() instanceof StoreScreen, 60);
        // Jetpack 1 is selected, and the buy at 555,85 fails with 200 coins. The notice then
        // swallows the back tap until ok at 400,160 closes it.
        driver.tap(685, 200);
        driver.frames(30);
        driver.tap(555, 85);
        assertEquals(200, data.getCoins(), "jetpack 1 costs 5000");
        assertEquals(0, data.getJetpack(1));
        driver.tap(50, 440);
        assertInstanceOf(StoreScreen.class, driver.screen(), "the notice takes every tap");
        driver.tap(400, 160);

        // The same button cycles: buy (6000 - 5000 = 1000 left), equip (current 1), then unequip
        // (current -1).
        data.setCoins(6000);
        driver.tap(555, 85);
        assertEquals(1, data.getJetpack(1));
        assertEquals(1000, data.getCoins());
        driver.tap(555, 85);
        assertEquals(1, data.getCurrentJetpack(), "equipped");
        driver.tap(555, 85);
        assertEquals(-1, data.getCurrentJetpack(), "unequipped");

        // On the props tab, 1000 coins cannot pay 3000, so the notice is closed. With 3500 the buy
        // leaves 500, and the next tap selects slot 0.
        driver.tap(170, 235);
        driver.tap(555, 85);
        driver.tap(400, 160);
        assertEquals(0, data.getProp(0), "prop 0 costs 3000");
        data.setCoins(3500);
        driver.tap(555, 85);
        assertEquals(1, data.getProp(0));
        driver.tap(555, 85);
        assertEquals(0, data.getSelectedSlot());

        // On the utilities tab, the 500 left pay for level 1 and leave 0.
        driver.tap(170, 165);
        driver.tap(555, 85);
        assertEquals(1, data.getUtility(0));
        assertEquals(0, data.getCoins(), "level 1 costs 500");

        driver.tap(50, 440);
        assertInstanceOf(MenuScreen2.class, driver.screen());
        driver.tap(550, 280);
        driver.runUntil(() -> driver.screen() instanceof StoreScreen, 60);
        driver.tap(750, 440);
        assertInstanceOf(MenuScreen.class, driver.screen(), "play starts a run");
    }

    /**
     * Changes every stored kind of value. The utility set with setUtility('2', 1) is read back as
     * getUtility(1) equal to 2.
     */
    private static void change(GameData data) {
        data.buyJetpack(2);
        data.setCurrentJetpack(2);
        data.buyProp(3);
        data.setUtility('2', 1);
        data.recordScore(321);
        data.setMusic(false);
        data.setVibration(false);
        data.setCoins(900);
    }

    @Test
    void purchasesEquippedJetpackCoinsBestScoreAndSettingsAreStoredOnPause() throws Exception {
        new GameDriver();
        change(GameData.getInstance());
        // Without a pause nothing is written, so the reload sees fresh data.
        GameDriver.reload();
        assertEquals(0, GameData.getInstance().getHighScore(), "nothing is stored before the pause");

        GameDriver driver = new GameDriver();
        change(GameData.getInstance());
        // pause is what writes the data. The third driver reads back every changed value, while
        // sound, never changed, stays on.
        driver.game.pause();
        GameDriver.reload();

        new GameDriver();
        GameData data = GameData.getInstance();
        assertEquals(1, data.getJetpack(2));
        assertEquals(2, data.getCurrentJetpack());
        assertEquals(1, data.getProp(3));
        assertEquals(2, data.getUtility(1));
        assertEquals(321, data.getHighScore());
        assertFalse(data.isMusic());
        assertTrue(data.isSound());
        assertFalse(data.isVibration());
        assertEquals(900, data.getCoins());
    }
}
