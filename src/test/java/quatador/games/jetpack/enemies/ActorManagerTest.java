/*
 * Tests ActorManager against a real GameWorld built by GameDriver on first-start data. Each test
 * gets a fresh world, switches forms by code or by request, and checks which form is current, its
 * body position, the state and the tracker distance. ActorManager.current and currentState are
 * static, so the tests read them through the class.
 */
package quatador.games.jetpack.enemies;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector2;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quatador.games.jetpack.engine.GameDriver;
import quatador.games.jetpack.world.GameWorld;

/**
 * Switching forms, at once and by request.
 */
class ActorManagerTest {

    private GameWorld world;
    private ActorManager forms;

    @BeforeEach
    void newRun() throws Exception {
        // newWorld clears the saved data first, so each test starts as a first run.
        world = GameDriver.newWorld();
        forms = world.actorManager;
    }

    @Test
    void aSwitchPlacesTheNewFormWhereTheOldOneWasAndFreesTheOldBody() {
        Vector2 at = forms.piggy.body.getPosition().cpy();
        // Code 4 makes the metal bird the current form.
        forms.switchTo(4);
        assertSame(forms.metalBird, ActorManager.current);
        assertEquals(at.x, forms.metalBird.body.getPosition().x, 0.001f);
        assertEquals(at.y, forms.metalBird.body.getPosition().y, 0.001f);
        assertNull(forms.piggy.body);

        // Code 9 gives the teleporter, which keeps the old x but appears at height 6.
        forms.switchTo(9);
        assertEquals(at.x, forms.teleporter.body.getPosition().x, 0.001f);
        assertEquals(6, forms.teleporter.body.getPosition().y, 0.001f, "the teleporter appears at height 6");
        assertNull(forms.metalBird.body);
    }

    @Test
    void aCodeWithNoFormOnlyChangesTheState() {
        // Code 6 only sets the state; the piggy stays current and keeps its body.
        forms.switchTo(6);
        assertEquals(6, ActorManager.currentState);
        assertSame(forms.piggy, ActorManager.current);
        assertNotNull(forms.piggy.body);
    }

    @Test
    void requestsInOneFrameGiveOneSwitchInTheEmpWaveAfterTheFormsUpdate() {
        // Code 5 selects the wooden horse, and its position is what the switch back is checked
        // against.
        forms.switchTo(5);
        Vector2 at = forms.woodenHorse.body.getPosition().cpy();
        forms.requestSwitch();
        forms.requestSwitch();
        assertSame(forms.woodenHorse, ActorManager.current, "nothing switches before the update");
        float distance = world.distanceTracker.distance;
        // One update of 1/60 s turns the two requests into a single switch to the piggy in state
        // 0, with one wave that adds 20 to the distance.
        forms.update(1 / 60f);
        assertSame(forms.piggy, ActorManager.current);
        assertEquals(0, ActorManager.currentState);
        assertEquals(distance + 20, world.distanceTracker.distance, 0.001f, "the wave ticked the tracker once");
        assertEquals(at.x, forms.piggy.body.getPosition().x, 0.1f);
        // A second update adds nothing, showing the requests were consumed.
        forms.update(1 / 60f);
        assertEquals(distance + 20, world.distanceTracker.distance, 0.001f);
    }

    @Test
    void aRunStartsOnFootWithNoPropSelected() {
        forms.switchTo(1);
        // start undoes the code-1 switch: the piggy is current, in state 0, at x 5.
        forms.start();
        assertSame(forms.piggy, ActorManager.current);
        assertEquals(0, ActorManager.currentState);
        assertEquals(5, forms.piggy.body.getPosition().x, 0.001f);
    }
}
