/*
 * Builds a swinging axe hazard. spawn creates a dynamic blade body and a static pivot at the same
 * point, joins them with a revolute joint and gives the blade a small sideways velocity so it
 * starts moving about the pivot. render draws the blade rotated to the body's angle, and destroy
 * removes the pivot after the base teardown.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class AxeTrap extends EnemyBase {
	private Body pivotBody;
	
	
	
	public AxeTrap(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
		pivotBody = null;
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active)
			cBatch.draw(Assets.axeRegion, body.getPosition().x - 0.975f, body.getPosition().y - 1.375f, 0.975f, 1.71875f, 1.95f, 2.75f, 1f, 1f, (float) Math.toDegrees(body.getAngle()));
	}
	
	public final void spawn(float cX, float cY) {
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.2f, 2.75f, 0.01f, 0f, (short) 4, (short) 16, (short) -1, true);
		
		body.setTransform(cX, cY, 0f);
		body.setUserData(this);
		body.setLinearVelocity(0.7f, 0);
		
		pivotBody = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 0.5f, 0.5f, 0.01f, 0f, (short) 2, (short) 0, (short) -1, true);
		pivotBody.setTransform(cX, cY, 0f);
		pivotBody.setUserData(this);
		
		// the axe swings around the static pivot
		RevoluteJointDef jDef = new RevoluteJointDef();
		jDef.bodyA = pivotBody;
		jDef.bodyB = body;
		jDef.collideConnected = false;
		
		jDef.localAnchorA.set(0, 0);
		// The blade's anchor sits 1.3 above its centre, near the top of its 2.75 height, so the
		// blade hangs from the pivot. Both bodies start at (cX, cY), so the joint pulls the blade
		// down into place.
		jDef.localAnchorB.set(0, 1.3f);
		world.createJoint(jDef);
		
		activate();
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.AXE;
	}
	
	@Override
	public final void destroy() {
		super.destroy();
		// The null check means a destroy before spawn, or a second destroy, never passes null to
		// destroyBody. Clearing the field keeps that true.
		if (pivotBody != null) {
			world.destroyBody(pivotBody);
			pivotBody = null;
		}
	}
	
}
