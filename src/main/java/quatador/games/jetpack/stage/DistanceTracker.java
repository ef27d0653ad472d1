package quatador.games.jetpack.stage;

import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.stage.core.Tickable;
import quatador.games.jetpack.level.ObstacleSpawner;
import quatador.games.jetpack.world.GameWorld;

public final class DistanceTracker implements Tickable{

    //Distance
    public float distance;

    //Obstacle spawner
    public ObstacleSpawner spawner = null;

    public DistanceTracker(World world, GameWorld game) {

        // The spawner must exist before reset() is called, because reset() resets it.
        this.spawner = new ObstacleSpawner(world, game, this);

        reset();
    }

    @Override
    public final void advance() {
        //Increment distance
        if (ActorManager.currentState != 0) {
            // Adds 20 per tick in any nonzero state and 40 in state 0.
            distance += 20;
        } else {
            distance += 40;
        }
    }

    /**
     * Lays out the next pattern once the player nears it, then updates the live hazards.
     */
    public final void update(float delta) {
        spawner.spawnNext();
        spawner.update(delta);
    }

    public final void reset() {
        //Reset distance
        distance = 40;

        //Reset the spawner
        spawner.reset();
    }
}
