/*
 * Checks how a contact between the current rider and an object is handled in each rider state.
 * Each test starts from a fresh world from GameDriver.newWorld, and touch lays an object at the
 * current actor's body and steps the physics once. The outcome is then read from static fields on
 * ActorManager, PiggyActor, MenuScreen and AttachmentBox, and from the contacts counter.
 */
package quatador.games.jetpack.world;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.PiggyActor;
import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.support.BodyFactory;

/**
 * What a touch does in each rider state.
 */
class ContactHandlerTest {

    private GameWorld world;
    /**
     * Counts onContact calls on the objects made by touch, so a test can see which touches reached
     * the object's own hook.
     */
    private int contacts;

    /**
     * Runs before every test; the first test also calls it directly to start a second run.
     */
    @BeforeEach
    void newRun() throws Exception {
        world = GameDriver.newWorld();
        contacts = 0;
    }

    /**
     * Lays an object of the given type on the current form and steps the world once.
     */
    private void touch(Hazard type) {
        // Anonymous object that reports the given type and records each call of its hook in
        // contacts.
        GameObject object = new GameObject() {
            @Override
            public Hazard getType() {
                return type;
            }

            @Override
            public void onContact() {
                contacts++;
            }
        };
        Body body = BodyFactory.createBoxBody(world.physicsWorld, BodyDef.BodyType.StaticBody, 1, 1, 0.01f, 0,
                (short) 4, (short) 16, (short) 8, true);
        body.setUserData(object);
        // Placed on the static ActorManager.current body, so the box overlaps whatever form is
        // current when the world steps.
        body.setTransform(ActorManager.current.body.getPosition(), 0);
        // Box2D reports contacts during step; this is one 0.025 s step with 8 velocity and 3
        // position iterations.
        world.physicsWorld.step(0.025f, 8, 3);
    }

    @Test
    void onFootAHazardKillsAndAnElectricOneShocks() throws Exception {
        touch(Hazard.AXE);
        // State 6 is the value theDeadPigIgnoresEveryTouch sets for the dead pig.
        assertEquals(6, ActorManager.currentState);
        assertEquals(PiggyActor.Mode.normal, PiggyActor.mode);
        // A fresh world, so the second touch meets a living pig again.
        newRun();
        touch(Hazard.LASER_FENCE);
        assertEquals(6, ActorManager.currentState);
        assertEquals(PiggyActor.Mode.electric, PiggyActor.mode);
    }

    @Test
    void onFootCoinsAndRopesAreHandedTheirHookAndTheAttachmentBoxFiresOnce() {
        touch(Hazard.COIN);
        touch(Hazard.ROPE);
        assertEquals(2, contacts);
        // Reset to 1 before each box touch: the first touch moves it to 3, and the second leaves
        // it at 1 because the box was already picked up.
        MenuScreen.state = 1;
        touch(Hazard.ATTACHMENT_BOX);
        assertEquals(3, MenuScreen.state);
        assertTrue(AttachmentBox.pickedUp);
        MenuScreen.state = 1;
        touch(Hazard.ATTACHMENT_BOX);
        assertEquals(1, MenuScreen.state);
        assertEquals(0, ActorManager.currentState);
    }

    @Test
    void superPigAndRocketOnlyCollectCoins() {
        world.actorManager.switchTo(7);
        touch(Hazard.SPIKEY);
        touch(Hazard.COIN);
        assertEquals(7, ActorManager.currentState);
        assertEquals(1, contacts);
    }

    @Test
    void aHazardOnARiddenFormSwitchesBackToThePigAfterTheFormsUpdate() {
        world.actorManager.switchTo(3);
        // The barrel does not switch the form at once; state stays 3 until the next update.
        touch(Hazard.BARREL);
        touch(Hazard.COIN);
        assertEquals(1, contacts);
        assertEquals(3, ActorManager.currentState);
        world.actorManager.update(1 / 60f);
        assertEquals(0, ActorManager.currentState);
        assertSame(world.actorManager.piggy, ActorManager.current);
    }

    @Test
    void aGoldenFormTakesAHitInsteadOfDying() {
        // State 8 survives the knife, and the following update drops it to state 1.
        world.actorManager.switchTo(8);
        touch(Hazard.KNIFE);
        assertEquals(8, ActorManager.currentState);
        world.actorManager.update(1 / 60f);
        assertEquals(1, ActorManager.currentState, "the hit golden bike drops to the bike");
    }

    @Test
    void theDeadPigIgnoresEveryTouch() {
        // Set directly rather than by a touch, so neither the coin's hook nor the box changes
        // anything.
        ActorManager.currentState = 6;
        touch(Hazard.COIN);
        MenuScreen.state = 1;
        touch(Hazard.ATTACHMENT_BOX);
        assertEquals(0, contacts);
        assertEquals(1, MenuScreen.state);
    }
}
