/*
 * Checks the GameData singleton after GameDriver.freshData: first-start defaults, the count of
 * affordable store items, and score keeping that survives save and reload.
 */
package quatador.games.jetpack.storage;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quatador.games.jetpack.engine.GameDriver;

class GameDataTest {

    private GameData data;

    @BeforeEach
    void firstStart() throws Exception {
        GameDriver.freshData();
        data = GameData.getInstance();
    }

    @Test
    void countAffordableCountsUnownedItemsPricedBelowTheCoinsLessOne() {
        data.setCoins(6000);
        // With 6000 coins, six unowned items qualify. At 5000 only three remain, because an item
        // priced at exactly 5000 is left out. Buying jetpack 0 removes one more from the count.
        assertEquals(6, data.countAffordable());
        data.setCoins(5000);
        assertEquals(3, data.countAffordable(), "an item priced at exactly the coins is not counted");
        data.buyJetpack(0);
        assertEquals(2, data.countAffordable());
        data.setCoins(0);
        assertEquals(0, data.countAffordable());
    }

    @Test
    void aFirstStartHasEverythingOnNothingOwnedAnd200Coins() {
        assertTrue(data.isMusic() && data.isSound() && data.isVibration());
        assertEquals("0000", "" + data.getProp(0) + data.getProp(1) + data.getProp(2) + data.getProp(3));
        assertEquals(0, data.getCurrentJetpack());
        assertEquals(-1, data.getSelectedSlot());
        assertEquals(200, data.getCoins());
    }

    @Test
    void theBestScoreOnlyRises() throws Exception {
        // The last score follows every record, but the high score stays at 50. Calling save before
        // reload is what makes the value come back.
        data.recordScore(50);
        data.recordScore(20);
        assertEquals(20, data.getLastScore());
        assertEquals(50, data.getHighScore());
        data.save();
        GameDriver.reload();
        assertEquals(50, GameData.getInstance().getHighScore());
    }
}
