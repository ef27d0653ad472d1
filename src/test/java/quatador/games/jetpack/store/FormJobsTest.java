package quatador.games.jetpack.store;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.level.ObstaclePatterns;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.world.GameWorld;

/**
 * Jobs 7 to 9: attachments, utility boxes and props.
 */
class FormJobsTest {

    @BeforeEach
    void firstStart() throws Exception {
        GameDriver.freshData();
        ObstaclePatterns.random.setSeed(7);
    }

    @Test
    void anAttachmentPlaysTheBannersStartsItsFormAndAHazardEndsItInTheEmpWave() throws Exception {
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        GameDriver.boxOnForm(world, "attachmentBox", 1);
        driver.runUntil(() -> MenuScreen.state == 3, 10);
        driver.runUntil(() -> MenuScreen.state == 1, 300);
        assertEquals(1, ActorManager.currentState);
        assertSame(world.gameState.bike, ActorManager.current);

        GameDriver.hitCurrentForm(world);
        driver.runUntil(() -> ActorManager.currentState == 0, 60);
        assertSame(world.gameState.piggy, ActorManager.current);
        driver.frames(30);
        assertEquals(0, ActorManager.currentState, "the wave cleared the hazard and the pig goes on");

        GameDriver.boxOnForm(world, "attachmentBox", 5);
        driver.runUntil(() -> ActorManager.currentState == 7, 300);
        driver.frames(290);
        assertEquals(7, ActorManager.currentState);
        driver.runUntil(() -> ActorManager.currentState == 0, 30);
    }

    @Test
    void fartTeleporterAndGoldenBucketEachEndAsTheirCodeSays() throws Exception {
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        GameDriver.boxOnForm(world, "utilityBox", 0);
        driver.runUntil(() -> ActorManager.currentState == 10, 10);
        driver.frames(170);
        assertEquals(10, ActorManager.currentState, "a fart at level 0 lasts 3 s");
        driver.runUntil(() -> ActorManager.currentState == 0, 20);

        GameDriver.boxOnForm(world, "utilityBox", 1);
        driver.runUntil(() -> ActorManager.currentState == 9, 10);
        assertEquals(6, ActorManager.current.body.getPosition().y, 0.01f);
        driver.runUntil(() -> ActorManager.currentState == 0, 60);

        GameDriver.boxOnForm(world, "utilityBox", 2);
        driver.runUntil(() -> ActorManager.currentState == 12, 10);
        GameDriver.hitCurrentForm(world);
        driver.frames(5);
        assertEquals(12, ActorManager.currentState, "the bucket takes one hit");
        GameDriver.hitCurrentForm(world);
        driver.runUntil(() -> ActorManager.currentState == 0, 10);
    }

    @Test
    void anEquippedPropStartsTheRunAndTheFirstHitDropsItToThePlainForm() throws Exception {
        GameData.getInstance().setSelectedSlot(0);
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        assertEquals(14, ActorManager.currentState);
        assertSame(world.gameState.goldenHorse, ActorManager.current);
        GameDriver.hitCurrentForm(world);
        driver.runUntil(() -> ActorManager.currentState == 5, 10);
        assertSame(world.gameState.woodenHorse, ActorManager.current);
    }
}
