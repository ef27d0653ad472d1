/*
 * Keeps one instance of every playable actor, all built against the same Box2D world, and tracks
 * the one under player control through the static fields current and currentState. A switch places
 * the new actor at the current body's position and then destroys the old body. The teleporter is
 * the exception: it keeps only the x value. Each shown actor's update does work only while
 * currentState holds its own number, so the number and current must change together. requestSwitch
 * only sets a flag, and update later performs the return to the piggy.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.creature.Fart;
import quatador.games.jetpack.creature.GoldenApe;
import quatador.games.jetpack.creature.GoldenBike;
import quatador.games.jetpack.creature.GoldenBird;
import quatador.games.jetpack.creature.GoldenHorse;
import quatador.games.jetpack.creature.Piggy;
import quatador.games.jetpack.creature.Teleporter;
import quatador.games.jetpack.world.GameWorld;

public final class ActorManager {

    /**
     * Each field holds one reusable actor; the shown actor classes only own a body between place
     * and destroy, so the same instance can be switched to again.
     */
    public PiggyActor piggy = null;
    public BikeActor bike = null;
    public GravityApeActor gravityApe = null;
    public MetalBirdActor metalBird = null;
    public WoodenHorse woodenHorse = null;
    public Rocket rocket = null;
    public SuperPig superPig = null;
    public GoldenBike goldenBike = null;
    public Teleporter teleporter = null;
    public Fart fart = null;
    public GoldenBird goldenBird = null;
    /**
     * Numbers used by switchTo: 0 piggy, 1 bike, 2 superPig, 3 gravityApe, 4 metalBird, 5
     * woodenHorse, 7 rocket, 8 goldenBike, 9 teleporter, 10 fart, 11 goldenBird, 12 piggyCreature,
     * 13 goldenApe, 14 goldenHorse; PiggyActor also reacts to 6.
     */
    public static int currentState;
    public Piggy piggyCreature = null;
    public GoldenApe goldenApe = null;
    public GoldenHorse goldenHorse = null;

    /**
     * Must have a live body whenever switchTo or switchPending runs, because both read its
     * position.
     */
    public static PhysicsActor current;
    /**
     * Cleared by update just before switchPending runs, so one update call performs at most one
     * return to the piggy.
     */
    private boolean pendingSwitch;
    private GameWorld game;

    public ActorManager(World world, GameWorld game) {
        this.game = game;
        this.bike = new BikeActor(world, game);
        this.piggy = new PiggyActor(world, game);
        this.gravityApe = new GravityApeActor(world, game);
        this.metalBird = new MetalBirdActor(world, game);
        this.woodenHorse = new WoodenHorse(world, game);
        this.rocket = new Rocket(world, game);
        this.superPig = new SuperPig(world, game);
        this.goldenBike = new GoldenBike(world, game);
        this.goldenBird = new GoldenBird(world, game);
        this.teleporter = new Teleporter(world, game);
        this.fart = new Fart(world, game);
        this.piggyCreature = new Piggy(world, game);
        this.goldenApe = new GoldenApe(world, game);
        this.goldenHorse = new GoldenHorse(world, game);
    }

    /**
     * Selected slots 0 to 3 swap straight to a golden actor; any other slot value keeps the plain
     * piggy.
     */
    public void start() {
        pendingSwitch = false;
        currentState = 0;
        // The piggy must be placed and made current first, because switchTo takes its start
        // position from current.body; for example, slot 1 puts the piggy at (5, 3), then
        // switchTo(8) places goldenBike at (5, 3) and destroys the piggy's body.
        piggy.place(5.0f, 3.0f);
        current = piggy;
        switch (GameData.getInstance().getSelectedSlot()) {
            case 0:
                switchTo(14);//golden horse
                break;
            case 1:
                switchTo(8);//golden bike
                break;
            case 2:
                switchTo(11);//golden bird
                break;
            case 3:
                switchTo(13);//golden ape
                break;
        }
    }

    public void switchPending() {
        System.out.println("before emp ");
        System.out.println(current.body == null);
        game.distanceTracker.spawner.step();
        System.out.println("after emp");
        // The position is read before destroy, since destroy releases the body and sets it to
        // null.
        piggy.place(current.body.getPosition().x, current.body.getPosition().y);
        current.destroy();
        current = piggy;
        currentState = 0;
    }

    public void switchTo(int nextState) {
        currentState = nextState;
        // A number with no case here, such as 0 or 6, only changes currentState and leaves current
        // as it is; with the piggy current, 6 makes PiggyActor run its slowing-down branch.
        switch (nextState) {
            case 1:
                bike.place(current.body.getPosition().x,
                        current.body.getPosition().y);
                current.destroy();
                current = bike;
                break;
            case 2:
                superPig.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = superPig;
                break;
            case 3:
                gravityApe.place(current.body.getPosition().x,
                        current.body.getPosition().y);
                current.destroy();
                current = gravityApe;
                break;
            case 4:
                metalBird.place(current.body.getPosition().x,
                        current.body.getPosition().y);
                current.destroy();
                current = metalBird;
                break;
            case 5: //horse
                woodenHorse.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = woodenHorse;
                break;
            case 7: //rocket
                rocket.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = rocket;
                break;
            case 8:
                goldenBike.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = goldenBike;
                break;
            case 9: //teleporter
                teleporter.place(current.body.getPosition().x, 6.0f);
                current.destroy();
                current = teleporter;
                break;
            case 10: //fart
                fart.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = fart;
                break;
            case 11:
                goldenBird.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = goldenBird;
                break;
            case 12: //piggy
                piggyCreature.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = piggyCreature;
                break;
            case 13:
                goldenApe.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = goldenApe;
                break;
            case 14:
                goldenHorse.place(current.body.getPosition().x, current.body.getPosition().y);
                current.destroy();
                current = goldenHorse;
                break;
        }
    }

    /**
     * The current actor advances first, so a pending swap uses the position reached in this frame.
     */
    public void update(float delta) {
        current.update(delta);
        if (pendingSwitch) {
            pendingSwitch = false;
            switchPending();
        }
    }

    /**
     * Records the request only; no bodies are touched until the next update call.
     */
    public void requestSwitch() {
        pendingSwitch = true;
    }

}
