/*
 * Builds a saw hanging from a chain. spawn creates a static anchor, nine dynamic link bodies
 * stacked above the saw, and the saw body itself. linkBodies joins each neighbouring pair with a
 * revolute joint, reusing one shared jointDef. The links carry ropeListener as user data, so
 * onContact on a link only nudges the saw, while the saw body carries the trap itself. render
 * draws the saw and every link at its body angle, and destroy removes the anchor and the links
 * before the base teardown.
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
import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class ChainsawTrap extends EnemyBase {
	/**
	 * Holds exactly nine links: index 0 joins the saw and index 8 joins the anchor. Entries are
	 * null before spawn and after destroy.
	 */
	public Body[] links;
	private final GameObject ropeListener = new GameObject() {
		@Override
		public final void onContact() {
			// Calling onContact on a link pushes the saw sideways with force 0.2, applied 2 below
			// its centre, so it swings rather than being reset.
			ChainsawTrap.this.body.applyForce(0.2f, 0, ChainsawTrap.this.body.getPosition().x, ChainsawTrap.this.body.getPosition().y - 2, true);
		}
		
		@Override
		public final Hazard getType() {
			return Hazard.ROPE;
		}
	};
	/**
	 * The same def is reused for every joint. linkBodies overwrites each field it uses before
	 * createJoint, which reads the def at call time.
	 */
	public RevoluteJointDef jointDef;
	public Body anchorBody;
	
	
	
	public ChainsawTrap(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
		
		links = new Body[9];
		for (int i = 0; i < 9; i++)
			links[i] = null;
		jointDef = new RevoluteJointDef();
		anchorBody = null;
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active) {
			cBatch.draw(Assets.chainsaw.advanceFrame(0), body.getPosition().x - 0.6125f, body.getPosition().y - 1.8125f, 0.6125f, 1.8125f, 1.225f, 3.625f, 1f, 1f, (float) Math.toDegrees(body.getAngle()));
			// Every link must be non-null here, which spawn ensures before it calls activate.
			for (int i = 0; i < 9; i++) 
				cBatch.draw(Assets.chainLinkRegion, links[i].getPosition().x - 0.0875f, links[i].getPosition().y - 0.15f, 0.0875f, 0.15f, 0.175f, 0.3f, 1f, 1f, (float) Math.toDegrees(links[i].getAngle()));
		}
	}
	
	public final void spawn(final float cX, final float cY) {
		anchorBody = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 0.1f, 0.1f, 0.1f, 0f, (short) 4, (short) 16, (short) -1, true);

		for (int i = 0; i < 9; i++) {
			links[i] = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 0.175f, 0.3f, 0.1f, 0f, (short) 4, (short) 16, (short) -1, true);
			// Link i is centred at cY + 1.8125 + 0.15*i, so link 0 sits at cY+1.8125 and link 8 at
			// cY+3.0125. Each link is 0.3 tall and the centres are 0.15 apart, so neighbours
			// overlap by half.
			links[i].setTransform(cX, cY + 1.8125f + i * 0.15f, 0f);
			links[i].setUserData(ropeListener);
		}
		
		// This makes eight joints for nine links. The point 0.075 above link i's centre and the
		// point 0.075 below link i+1's centre are the same spot, y_i + 0.075, so each joint starts
		// already satisfied.
		for (int i = 0; i < 8; i++)
			linkBodies(links[i], links[i + 1], 0.075f, -0.075f);
		
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 0.6125f, 3.2954545f, 0.1f, 1f, (short) 2, (short) 24, (short) 2, true);
		body.setTransform(cX, cY, 0f);
		// Joins the bottom anchor of link 0, 0.075 below its centre, to a point 1.6125 above the
		// saw centre.
		linkBodies(links[0], body, -0.075f, 1.6125f);
		
		anchorBody.setTransform(cX, cY, 0f);
		// Pins the top of link 8 to a point 1.8125 above the static anchor's position, so the
		// whole chain hangs from the anchor.
		linkBodies(links[8], anchorBody, 0.075f, 1.8125f);
		
		body.setUserData(this);
		
		activate();
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.CHAINSAW;
	}
	
	@Override
	public final void destroy() {
		// In Box2D, destroying a body also destroys its joints, so the joints made in linkBodies
		// need no handles of their own.
		if (anchorBody != null) {
			world.destroyBody(anchorBody);
			anchorBody = null;
		}
		
		for (int i = 0; i < 9; i++)
			if (links[i] != null) {
				world.destroyBody(links[i]);
				links[i] = null;
			}
		
		super.destroy();
	}
	
	private void linkBodies(final Body b1, final Body b2, final float off1, final float off2) {
		jointDef.bodyA = b1;
		jointDef.bodyB = b2;
		jointDef.collideConnected = false;

		// Box2D measures joint angles in radians, so limits of -5 and 5 let each joint turn well
		// over half a turn each way.
		jointDef.enableLimit = true;
		jointDef.lowerAngle = -5;
		jointDef.upperAngle = 5;
		
		jointDef.enableMotor = true;
		
		jointDef.localAnchorA.set(0, off1);
		jointDef.localAnchorB.set(0, off2);
		world.createJoint(jointDef);
	}
}
