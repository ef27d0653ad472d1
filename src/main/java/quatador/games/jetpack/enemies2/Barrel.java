/*
 * Builds a barrel hazard that drifts left at a fixed height without falling. Its animation is
 * timed by its own clock: update advances elapsed, render picks the frame from it, and spawn
 * resets it.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class Barrel extends EnemyBase {
	private float elapsed;
	
	
	
	public Barrel(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
	}
	
	@Override
	public final void update(final float delta) {
		super.update(delta);
		elapsed += delta;
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active)
			cBatch.draw(Assets.barrel.frameAtTime(0, elapsed), body.getPosition().x - 0.9f, body.getPosition().y - 1.287f, 1.8f, 2.575f);
	}
	
	public final void spawn(final float cX) {
		
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.8f, 2.575f, 0.1f, 0f, (short) 4, (short) 16, (short) -1, true);
		// Velocity -1 together with gravity scale 0 keeps the barrel moving left at height 1.2
		// instead of dropping.
		body.setLinearVelocity(-1, 0);
		body.setGravityScale(0);
		body.setUserData(this);
		body.setTransform(cX, 1.2f, 0f);
		activate();
		// Resetting elapsed makes a reused Barrel start its animation timing from zero again.
		elapsed = 0;
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.BARREL;
	}
	
}
