/*
 * Plays whole runs through GameDriver to check the forms the player can take: attachment and
 * utility boxes, an equipped prop, and the physics of the bikes and the wooden horse. boxOnForm
 * gives the current form a box with a given index. runUntil advances frames until its condition
 * holds, within a frame limit. Forms are compared by the number in ActorManager.currentState and
 * by the instance in ActorManager.current. Fresh data and a fixed seed make every run draw the
 * same patterns.
 */
package quatador.games.jetpack.store;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies2.Spikey;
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
        // Seeding the shared random source makes the obstacle draws repeat from run to run.
        ObstaclePatterns.random.setSeed(7);
    }

    @Test
    void anAttachmentPlaysTheBannersStartsItsFormAndAHazardEndsItInTheEmpWave() throws Exception {
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        GameDriver.boxOnForm(world, "attachmentBox", 1);
        // Attachment box 1 first shows the banners (state 3), then the run resumes (state 1) on
        // the bike, form 1.
        driver.runUntil(() -> MenuScreen.state == 3, 10);
        driver.runUntil(() -> MenuScreen.state == 1, 300);
        assertEquals(1, ActorManager.currentState);
        assertSame(world.actorManager.bike, ActorManager.current);

        GameDriver.hitCurrentForm(world);
        // A hit on the bike must return it to the pig (state 0). The 30 frames that follow show
        // that the wave removed the hazard rather than killing the pig.
        driver.runUntil(() -> ActorManager.currentState == 0, 60);
        assertSame(world.actorManager.piggy, ActorManager.current);
        driver.frames(30);
        assertEquals(0, ActorManager.currentState, "the wave cleared the hazard and the pig goes on");

        GameDriver.boxOnForm(world, "attachmentBox", 5);
        // Box 5 gives form 7, which must still hold 290 frames after it starts and end within 30
        // more, between about 4.8 and 5.3 s at 60 frames a second.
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
        // The fart, form 10, must still hold after 170 frames and end within 20 more, close to 180
        // frames, or 3 s.
        driver.frames(170);
        assertEquals(10, ActorManager.currentState, "a fart at level 0 lasts 3 s");
        driver.runUntil(() -> ActorManager.currentState == 0, 20);

        GameDriver.boxOnForm(world, "utilityBox", 1);
        driver.runUntil(() -> ActorManager.currentState == 9, 10);
        // The teleporter, form 9, must put the player at height 6 before returning to the pig.
        assertEquals(6, ActorManager.current.body.getPosition().y, 0.01f);
        driver.runUntil(() -> ActorManager.currentState == 0, 60);

        GameDriver.boxOnForm(world, "utilityBox", 2);
        driver.runUntil(() -> ActorManager.currentState == 12, 10);
        // The golden bucket, form 12, survives the first hit and ends on the second.
        GameDriver.hitCurrentForm(world);
        driver.frames(5);
        assertEquals(12, ActorManager.currentState, "the bucket takes one hit");
        GameDriver.hitCurrentForm(world);
        driver.runUntil(() -> ActorManager.currentState == 0, 10);
    }

    @Test
    void anEquippedPropStartsTheRunAndTheFirstHitDropsItToThePlainForm() throws Exception {
        // Selecting prop slot 0 before the run starts it as the golden horse (form 14). The first
        // hit turns it into the wooden horse (form 5).
        GameData.getInstance().setSelectedSlot(0);
        GameDriver driver = new GameDriver();
        GameWorld world = driver.startRun();
        assertEquals(14, ActorManager.currentState);
        assertSame(world.actorManager.goldenHorse, ActorManager.current);
        GameDriver.hitCurrentForm(world);
        driver.runUntil(() -> ActorManager.currentState == 5, 10);
        assertSame(world.actorManager.woodenHorse, ActorManager.current);
    }

    @Test
    void bothBikesAreSolidAfterASpikeyDrawTheRearWheelOnItsAxleAndFreeTheirBodiesOnce() throws Exception {
        GameWorld world = GameDriver.newWorld();
        GameDriver.<List<Spikey>>field(world.distanceTracker.spawner, "spikeys").get(0).setDirection(0, 30);
        float[] axle = new float[1];
        // This batch renders nothing. It only records where the rear wheel's axle, x plus originX,
        // would be drawn.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                    float height, float scaleX, float scaleY, float rotation) {
                if (region == Assets.bikeRearWheel || region == Assets.REAR_WHEEL) {
                    axle[0] = x + originX;
                }
            }
        };
        batch.begin();
        for (int form : new int[]{1, 8}) {
            world.actorManager.switchTo(form);
            // The first fixture of each bike body must be solid, not a sensor.
            assertFalse(ActorManager.current.body.getFixtureList().first().isSensor(), "form " + form);
            ActorManager.current.draw(batch);
            Body wheel = GameDriver.field(ActorManager.current, "rearWheel");
            // The drawn axle must line up with the physics rear-wheel body.
            assertEquals(wheel.getPosition().x, axle[0], 0.001f, "form " + form);

            int bodies = world.physicsWorld.getBodyCount();
            // Calling destroy twice must remove only three bodies in total, so the second call
            // removes nothing. start then rebuilds the actors for the next form.
            ActorManager.current.destroy();
            ActorManager.current.destroy();
            assertEquals(bodies - 3, world.physicsWorld.getBodyCount(), "form " + form);
            world.actorManager.start();
        }
    }

    @Test
    void theWoodenHorseLandingFromAHeldGlideGetsFullGravityBack() throws Exception {
        GameWorld world = GameDriver.newWorld();
        world.actorManager.switchTo(5);
        Body horse = world.actorManager.woodenHorse.body;
        // The shared input is held down, so the first frame sees a held glide and the gravity
        // scale is halved.
        GameDriver.input.touched = true;
        world.update(1 / 60f);
        assertEquals(0.5f, horse.getGravityScale(), "held in the air, it glides");
        // Frames advance until the horse drops below height 2.2, up to 200 frames, and one more
        // frame lands it while the touch is still held.
        for (int i = 0; i < 200 && horse.getPosition().y >= 2.2f; i++) {
            world.update(1 / 60f);
        }
        world.update(1 / 60f);
        // The touch is released before the check so other tests do not inherit a held input. The
        // gravity scale was already set on the frame before.
        GameDriver.input.touched = false;
        assertEquals(1f, horse.getGravityScale());
    }
}
