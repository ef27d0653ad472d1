/*
 * Base for golden rideable actors that counts hits: each reset call adds one, place and destroy
 * clear the count, and the base update destroys the body once two hits are counted.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.enemies.PhysicsActor;
import quatador.games.jetpack.world.GameWorld;

public abstract class BaseGoldenEnemy extends PhysicsActor {

    protected int hits;

    public BaseGoldenEnemy(World world, GameWorld game) {
        super(world, game);
    }

    @Override
    public void place(float x, float y) {
        super.place(x, y);
        this.hits = 0;
    }

    @Override
    public void update(float delta) {
        if (this.hits >= 2) {
            destroy();
        }
    }

    @Override
    public void destroy() {
        // The null check turns a repeated destroy into a no-op.
        if (this.body != null) {
            this.world.destroyBody(this.body);
            this.hits = 0;
            this.body = null;
        }
    }

    @Override
    public void reset() {
        this.hits++;
    }
}
