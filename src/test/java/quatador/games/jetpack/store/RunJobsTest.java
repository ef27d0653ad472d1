/*
 * Plays runs through GameDriver to check flight, hazards, scoring, the pause menu and coin pickup.
 * MenuScreen.state reports the phase: 0 waiting for the first tap, 1 running, 2 paused. Fresh data
 * starts each test with 200 coins, and a fixed seed makes the obstacle draws repeat. firstAhead
 * searches the physics world for a body of a given user-data type ahead of the player, which lets
 * the tests wait for spawns or move a coin onto the pig.
 */
package quatador.games.jetpack.store;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.enemies2.LaserBeam;
import quatador.games.jetpack.enemies2.ScifiBomb;
import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.level.ObstaclePatterns;
import quatador.games.jetpack.objects.Coin;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.world.GameWorld;

/**
 * Jobs 4 to 6: a run, the pause menu and the coins.
 */
class RunJobsTest {

    @BeforeEach
    void firstStart() throws Exception {
        GameDriver.freshData();
        ObstaclePatterns.random.setSeed(4);
    }

    /**
     * Returns the first matching body in the world's body list, which is not necessarily the
     * nearest one, or null when none lies right of the current form.
     */
    private static Body firstAhead(GameWorld world, Class<?> type) {
        Array<Body> bodies = new Array<Body>();
        world.physicsWorld.getBodies(bodies);
        for (Body body : bodies) {
            if (type.isInstance(body.getUserData())
                    && body.getPosition().x > ActorManager.current.body.getPosition().x) {
                return body;
            }
        }
        return null;
    }

    @Test
    void aRunFliesWhileTouchedMeetsHazardsAndEndsOnceThePigLiesStill() throws Exception {
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        assertEquals(1, MenuScreen.state);
        Body pig = world.actorManager.piggy.body;
        // Holding the touch for 30 frames must lift the pig above height 4. After the release, the
        // test waits for it to fall below that peak.
        driver.press(400, 240);
        driver.frames(30);
        float high = pig.getPosition().y;
        assertTrue(high > 4, "a held touch lifts the pig");
        driver.release();
        driver.runUntil(() -> pig.getPosition().y < high, 200);

        List<?> markers = GameDriver.field(world.distanceTracker.spawner.warningMarkers, "markers");
        // The test waits until a hazard lies ahead and a warning marker is showing.
        driver.runUntil(() -> firstAhead(world, EnemyBase.class) != null && !markers.isEmpty(), 600);
        driver.runUntil(() -> pig.getPosition().x > 30, 600);
        // The ground body keeps its x 20 behind the pig, within half a unit.
        assertEquals(pig.getPosition().x - 20, world.ground.groundBody.getPosition().x, 0.5f, "the floor follows");

        driver.dieAndWaitForGameOver();
        int score = GameData.getInstance().getLastScore();
        // The score is the distance times two, truncated. At x 40.3, for example, it is (int)
        // 80.6, which is 80. A first run's score is also the high score.
        assertEquals((int) (pig.getPosition().x * 2), score, 1, "score is distance x 2");
        assertEquals(score, GameData.getInstance().getHighScore());

        // Restart (300,60) opens a new run in state 0. The tap in the middle starts it, and the
        // shorter second run scores less.
        driver.tap(300, 60);
        assertEquals(0, MenuScreen.state, "restart opens a new run");
        driver.tap(400, 240);
        driver.dieAndWaitForGameOver();
        assertTrue(GameData.getInstance().getLastScore() < score);
        assertEquals(score, GameData.getInstance().getHighScore(), "the best score is kept");
    }

    @Test
    void pauseResumeSoundRetryAndMenu() throws Exception {
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        // The pause button at the top right sets state 2, and ten frames then leave the pig where
        // it was.
        driver.tap(775, 25);
        assertEquals(2, MenuScreen.state);
        float x = world.actorManager.piggy.body.getPosition().x;
        driver.frames(10);
        assertEquals(x, world.actorManager.piggy.body.getPosition().x, "paused, nothing moves");

        // The sound button turns both music and sound off, which fresh data had on. Resume at
        // 400,330 sets state 1 again.
        driver.tap(400, 85);
        assertFalse(GameData.getInstance().isMusic());
        assertFalse(GameData.getInstance().isSound());
        driver.tap(400, 330);
        assertEquals(1, MenuScreen.state);

        driver.back();
        assertEquals(2, MenuScreen.state, "back pauses a running game");
        // Retry sets state 0 and puts the pig back at x 5. Menu at 400,170 then leaves for
        // MenuScreen2.
        driver.tap(400, 250);
        assertEquals(0, MenuScreen.state, "retry starts again");
        assertEquals(5, world.actorManager.piggy.body.getPosition().x, 0.01f);

        driver.tap(400, 240);
        driver.tap(775, 25);
        driver.tap(400, 170);
        assertInstanceOf(MenuScreen2.class, driver.screen());
    }

    @Test
    void touchingACoinCountsItWithTheCoinSoundAndGameOverAddsTheRunsCoins() throws Exception {
        GameDriver driver = new GameDriver();
        int[] plays = {0};
        // The coin sound is swapped for one that counts its plays in plays[0].
        Sounds.coin = GameDriver.countingSound(plays);
        GameWorld world = driver.startRun();
        driver.runUntil(() -> firstAhead(world, Coin.class) != null, 300);
        Body coin = firstAhead(world, Coin.class);
        // The coin is moved onto the pig, and two frames are enough for the contact to count once.
        coin.setTransform(ActorManager.current.body.getPosition(), 0);
        driver.frames(2);
        assertEquals(1, MenuScreen.bestCoins);
        assertEquals(1, plays[0]);

        driver.dieAndWaitForGameOver();
        // The 200 starting coins plus the one collected in the run.
        assertEquals(201, GameData.getInstance().getCoins());
    }

    @Test
    void theLaserBeamAndTheBombFindThePigAmongTheFixturesTheirBoxesHold() throws Exception {
        GameWorld world = GameDriver.newWorld();
        LaserBeam beam = new LaserBeam(world.physicsWorld, world);
        // The beam is spawned at (3, 5). Two updates of 1.3 s each must electrocute the pig, which
        // is state 6.
        beam.spawn(3, 5);
        beam.update(1.3f);
        beam.update(1.3f);
        assertEquals(6, ActorManager.currentState, "the beam at the pig's height electrocutes it");

        world = GameDriver.newWorld();
        ScifiBomb bomb = new ScifiBomb(world.physicsWorld, world);
        bomb.spawn();
        // The bomb is placed on the pig, so one update kills it (state 6).
        bomb.body.setTransform(ActorManager.current.body.getPosition(), 0);
        bomb.update(1 / 60f);
        assertEquals(6, ActorManager.currentState, "the bomb kills the pig beside it");
    }
}
