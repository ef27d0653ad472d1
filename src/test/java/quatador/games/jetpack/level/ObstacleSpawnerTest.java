/*
 * Checks the obstacle spawner of a fresh world: what spawnNext lays for a known layout, how many
 * pool pieces it may use, what reset, update and step clear, and which pattern set each actor
 * state draws from. Several tests replace every layout of ObstaclePatterns.patterns[0], which is
 * shared static state. firstSet keeps the original row references, and restorePatterns copies them
 * back after each test. The helpers read private pools through GameDriver.field and move the
 * current actor so the spawner's distance checks see the player where the test needs it.
 */
package quatador.games.jetpack.level;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies2.AxeTrap;
import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.objects.Coin;
import quatador.games.jetpack.world.GameWorld;

/**
 * The spawner's pools and layouts, and the pattern set each state picks.
 */
class ObstacleSpawnerTest {

    /**
     * A shallow copy of set 0 is taken when the test instance is built, before any test fills that
     * set, so it still holds the original layouts.
     */
    private final Hazard[][] firstSet = ObstaclePatterns.patterns[0].clone();
    private GameWorld world;
    private ObstacleSpawner spawner;

    @BeforeEach
    void newRun() throws Exception {
        // Each test gets a new world, and the spawner is reached through that world's distance
        // tracker.
        world = GameDriver.newWorld();
        spawner = world.distanceTracker.spawner;
    }

    @AfterEach
    void restorePatterns() {
        // Arrays.fill put one shared array in every slot of set 0, so without this copy-back later
        // tests would draw only that layout.
        System.arraycopy(firstSet, 0, ObstaclePatterns.patterns[0], 0, firstSet.length);
    }

    /**
     * Counts the active pieces in the named private pool. Every item is cast to EnemyBase, so only
     * pools whose items extend it can be counted.
     */
    private int active(String pool) throws Exception {
        int count = 0;
        for (Object piece : GameDriver.<List<?>>field(spawner, pool)) {
            count += ((quatador.games.jetpack.enemies.base.EnemyBase) piece).isActive() ? 1 : 0;
        }
        return count;
    }

    private void playerAt(float x) {
        // Sets the current form's body to x at height 3 with no rotation, so the spawner measures
        // its distances from there.
        ActorManager.current.body.setTransform(x, 3, 0);
    }

    @Test
    void anAxePairIsLaidTwentyAheadWithItsMarkersThenACoinRow() throws Exception {
        // Every layout in set 0 becomes an axe pair, so whichever layout is drawn, the pieces are
        // known.
        Arrays.fill(ObstaclePatterns.patterns[0], new Hazard[]{Hazard.AXE, Hazard.AXE});
        spawner.spawnNext();
        List<AxeTrap> axes = GameDriver.field(spawner, "axes");
        // With the player starting at x 5, the first axe lies 20 ahead at 25 and the second 12
        // further on at 37, each within half a unit.
        assertEquals(25, axes.get(0).body.getPosition().x, 0.5f);
        assertEquals(37, axes.get(1).body.getPosition().x, 0.5f);
        assertEquals(2, GameDriver.<List<?>>field(spawner.warningMarkers, "markers").size());
        assertEquals(5, active("coins"));
        assertEquals(51, spawner.spawnPosition.x, 0.001f, "pair, trailing gap and coin row");

        // The player has not moved, so the spawn position, 46 ahead of the player, is too far for
        // another pattern.
        spawner.spawnNext();
        assertEquals(51, spawner.spawnPosition.x, 0.001f, "nothing more until the player is within 20");
    }

    @Test
    void aPatternGetsNoMorePiecesThanItsPoolHasIdleAndResetFreesThemAll() throws Exception {
        Arrays.fill(ObstaclePatterns.patterns[0], new Hazard[]{Hazard.AXE, Hazard.AXE});
        // Three calls are made with the player at x 5, 35 and 65. The totals allow 4 axes and two
        // coin rows of 5.
        for (int x = 5; x <= 65; x += 30) {
            playerAt(x);
            spawner.spawnNext();
        }
        assertEquals(4, active("axes"));
        assertEquals(10, active("coins"));

        // reset must deactivate every pooled piece, put the spawn position back to 0 and drop all
        // warning markers.
        spawner.reset();
        assertEquals(0, active("axes"));
        assertEquals(0, active("coins"));
        assertEquals(0, spawner.spawnPosition.x);
        assertTrue(GameDriver.<List<?>>field(spawner.warningMarkers, "markers").isEmpty());
    }

    @Test
    void theEmpWaveClearsLaidHazardsAndHazardsFarBehindThePlayerGo() throws Exception {
        Arrays.fill(ObstaclePatterns.patterns[0], new Hazard[]{Hazard.SLICER, Hazard.SLICER});
        spawner.spawnNext();
        assertEquals(2, active("slicers"));
        // At x 80 the slicers laid near the start are far behind, and a single update must remove
        // them.
        playerAt(80);
        spawner.update(1 / 60f);
        assertEquals(0, active("slicers"), "more than 10 behind the player");

        // The player goes back to x 5 before reset, so the next spawnNext lays its pattern at the
        // start again.
        playerAt(5);
        spawner.reset();
        spawner.spawnNext();
        // step must clear everything just laid, coins included, which is what the test name calls
        // the EMP wave.
        spawner.step();
        assertEquals(0, active("slicers"));
        assertEquals(0, active("coins"));
    }

    @Test
    void eachStatePicksItsPatternSetAndTheDeadStateKeepsTheLastOne() {
        // sets[state] is the pattern set expected for the actor state with that index. For
        // example, state 2 draws from set 5. State 6 expects set 6 only because state 5, just
        // before it in the loop, picked set 6, so the states must run in this order.
        int[] sets = {0, 1, 5, 2, 3, 6, 6, 4, 1, 2, 2, 3, 7, 2, 6};
        for (int state = 0; state < sets.length; state++) {
            ActorManager.currentState = state;
            Hazard[] pattern = ObstaclePatterns.nextPattern();
            assertEquals(sets[state], ObstaclePatterns.patternIndex, "state " + state);
            // The returned layout must be one of the set's own arrays. List.contains compares
            // arrays by identity here.
            assertTrue(Arrays.asList(ObstaclePatterns.patterns[sets[state]]).contains(pattern));
        }
    }

    @Test
    void aCoinCountsOnceWhenTouched() throws Exception {
        spawner.spawnNext();
        Coin coin = GameDriver.<List<Coin>>field(spawner, "coins").get(0);
        // bestCoins counts the coins collected in the current run, so it is zeroed to make the
        // count start clean.
        quatador.games.jetpack.store.MenuScreen.bestCoins = 0;
        // Two contacts and two updates must still add one coin and leave that coin inactive.
        coin.onContact();
        coin.onContact();
        spawner.update(1 / 60f);
        spawner.update(1 / 60f);
        assertEquals(1, quatador.games.jetpack.store.MenuScreen.bestCoins);
        assertFalse(coin.isActive());
    }
}
