/*
 * Runs a timed horizontal laser that follows the player. Each update pins the body 7 units ahead
 * of the player at the height chosen by spawn, moves the two emitters, and during one window
 * checks a thin box around the beam for the player. Timeline: the emitters slide out from the
 * start, the beam is drawn from 1.5 to 3.6 s, the player is hit from 2.5 to 3.6 s, the emitters
 * retract after 3.6 s, and the trap is destroyed after 4 s. A hit writes global state:
 * ActorManager.currentState becomes 6 and PiggyActor.mode becomes electric.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.PiggyActor;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.level.ObstaclePatterns;
import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class LaserBeam extends EnemyBase {
	/**
	 * The callback is static and keeps no state of its own, so every LaserBeam shares it.
	 */
	private static final QueryCallback electrocuteCallback = new QueryCallback() {
		@Override
		public final boolean reportFixture(final Fixture fixture) {
			// Returning true goes on through every fixture in the box, so the player is found
			// whichever fixture comes first.
			if (fixture.getBody().getUserData() instanceof GameObject)
				if (((GameObject) fixture.getBody().getUserData()).getType() == Hazard.PIGGY) {
					ActorManager.currentState = 6;
					PiggyActor.mode = PiggyActor.Mode.electric;
				}
				
			return true;
		}
	};
	private float elapsed;
	private float leftOffset;
	private float rightOffset;
	private float height;
	
	
	
	public LaserBeam(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
		leftOffset = 0f;
		rightOffset = 0f;
	}
	
	@Override
	public final void update(final float delta) {
		if (active) {
			// The beam is repositioned every update, so it stays 7 units ahead of the player
			// whatever its own velocity does.
			body.setTransform(ActorManager.current.body.getPosition().x + 7f, height, 0f);
			
			elapsed += delta;
			
			// emitters slide out, then retract once the beam is over
			if (elapsed < 3.6f) {
				// The offsets grow by 1 per update, not per second. From 0 they reach 8 after
				// eight updates, then 9 on the ninth because 8 < 8.7, and the tenth clamps them to
				// 8.7.
				if (leftOffset < 8.7f) leftOffset += 1f; else leftOffset = 8.7f;
				if (rightOffset < 8.7f) rightOffset += 1f; else rightOffset = 8.7f;
			} else {
				// Retraction runs at 20 units per second until an offset is at most 1.7, so it can
				// stop slightly below 1.7. At delta 1/60 each step is about 0.333.
				if (leftOffset > 1.7f) leftOffset -= 20f * delta;
				if (rightOffset > 1.7f) rightOffset -= 20f * delta;
			}
			
			// The destroy check comes first, so nothing is queried once elapsed passes 4. The hit
			// window of 2.5 to 3.6 s falls inside the time the beam is drawn.
			if (elapsed > 4f)
				destroy();
			else if (elapsed > 2.5f && elapsed < 3.6f)
				world.QueryAABB(electrocuteCallback, body.getPosition().x - 8f, body.getPosition().y - 0.125f,
						body.getPosition().x + 8f, body.getPosition().y + 0.125f);
		}
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active) {
			// The beam animation is timed from elapsed - 1.5, so it starts at time zero when the
			// beam first appears.
			if (elapsed > 1.5f && elapsed < 3.6f) cBatch.draw(Assets.laserBeam.frameAtTime(1, elapsed - 1.5f), body.getPosition().x - 8, body.getPosition().y - 0.75f, 16f, 1.5f);
			
			cBatch.draw(Assets.laserEmitter.frameAtTime(1, elapsed), body.getPosition().x - leftOffset, body.getPosition().y - 1.1f, 2.1f, 2.5f);
			// The negative width mirrors the right emitter so it spans from x+rightOffset-2.1 to
			// x+rightOffset. This mirrors the left emitter's span from x-leftOffset to
			// x-leftOffset+2.1.
			cBatch.draw(Assets.laserEmitter.frameAtTime(1, elapsed), body.getPosition().x + rightOffset, body.getPosition().y - 1.1f, -2.1f, 2.5f);
		}
	}
	
	public final void spawn(final int type, final int subtype) {
		elapsed = 0f;
		leftOffset = 0f;
		rightOffset = 0f;
		// Height 3 is kept for any type and subtype pair the switches below do not match.
		height = 3f;
		
		
		// Type 3 maps subtypes 0, 1 and 2 to heights 7, 9 and 11. Type 2 maps 0 and 1 to 1.5 and
		// 10. Any other type with subtype 0 gets a random whole number from 6 to 9.
		if (type == 3)
			switch (subtype) {
			case 0: height = 7f; break;
			case 1: height = 9f; break;
			case 2: height = 11f; break;
			default: break;
			}
		else if (type == 2)
			switch (subtype) {
			case 0: height = 1.5f; break;
			case 1: height = 10f; break;
			default: break;
			}
		else
			switch (subtype) {
			case 0: height = ObstaclePatterns.random.nextInt(4) + 6; break;
			default: break;
			}
		
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 16, 0.5f, 0.01f, 0f, (short) 2, (short) 0, (short) -1, true);
		body.setUserData(this);
		body.setGravityScale(0);
		// x is 0 only until the first update moves the body ahead of the player.
		body.setTransform(0, height, 0f);
		
		activate();
	}
	
	@Override
	public final void remove() {
		// Clearing the timer and offsets lets a reused beam begin its timeline from the start on
		// the next spawn.
		elapsed = 0f;
		leftOffset = 0f;
		rightOffset = 0f;
		active = false;
		super.remove();
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.LASER_BEAM;
	}
	
}
