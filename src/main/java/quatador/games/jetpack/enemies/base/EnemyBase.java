/*
 * Shared lifecycle for hazards backed by a Box2D body. Subclasses create the body and then call
 * activate. While active, update removes the hazard once it falls behind the player-tracked actor.
 * Both destroy and remove free the body and clear the active flag, and they do nothing if the body
 * is already gone.
 */
package quatador.games.jetpack.enemies.base;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.world.GameWorld;

public abstract class EnemyBase
implements Enemy {

	protected World world;
	protected GameWorld levelState;
	
	public Body body;
	protected boolean active;
	
	public EnemyBase(World world, GameWorld levelState) {
		this.world = world;
		this.levelState = levelState;
		this.body = null;
		this.active = false;
	}
	
	public void update(float delta) {
		if(active) {
			// Culls hazards more than 10 units behind the actor: a body at x=5 is destroyed once
			// the actor passes x=15. The body must be non-null whenever active is true.
			if((body.getPosition().x + 10f) < ActorManager.current.body.getPosition().x) {
				destroy();
			}
		}
	}

	public final void activate() {
		active = true;
	}
	
	public final boolean isActive() {
		return active;
	}
	
	public void destroy() {
		if(body != null) {
			world.destroyBody(body);
			body = null;
			active = false;
		}
	}

	@Override
	public void remove() {
		destroy();
	}
}
