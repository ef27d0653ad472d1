/*
 * Runs a timed knife attack driven by elapsed. For the first 4.5 seconds a warning marker is drawn
 * 15 units ahead of the player while its height chases the player's. From 4.5 to 5 seconds the
 * marker holds still. After 5 seconds the knife body is moved 17 units ahead at the marked height
 * and keeps the leftward velocity set in spawn. state decides what render draws, remove resets the
 * timers, and destroy stops the swing sound.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.level.ObstaclePatterns;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class KnifeTrap extends EnemyBase {
	private KnifeState state;
	private float targetY;
	private float elapsed;
	private int frame;
	
	

	/**
	 * MOVING means the marker is tracking, FIXED means it is held still, and ATTACKING means the
	 * knife is launched.
	 */
	private static enum KnifeState {
		MOVING,
		FIXED,
		ATTACKING
	}
	
	public KnifeTrap(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
		active = false;
	}
	
	@Override
	public final void update(final float delta) {
		if (active) {
			elapsed += delta;
			if (elapsed > 0 && elapsed < 4.5f) {
				// the warning marker follows the player's height, blinking faster over time
				if (targetY < ActorManager.current.body.getPosition().y)
					targetY += 3f * delta;
				else
					targetY -= 3f * delta;
				
				// The blink rate doubles at each stage: frame flips every 0.5 s below 1 s, every
				// 0.25 s from 1 to 2 s, then every 0.125 s. For example, elapsed 1.3 gives (5.2 %
				// 2) = 1.2, so frame is 1.
				if (elapsed < 1f)
					frame = (int)((elapsed * 2) % 2f);
				else if (elapsed >= 1f && elapsed < 2f)
					frame = (int)((elapsed * 4) % 2f);
				else
					frame = (int)((elapsed * 8) % 2f);
					
				state = KnifeState.MOVING;
			} else if (elapsed >= 4.5f && elapsed < 5f)
				state = KnifeState.FIXED;
			else if (elapsed > 5f) {
				// This runs once, on entering the attack. setTransform keeps the velocity of -3
				// from spawn, so the knife then travels left from x+17.
				if (state != KnifeState.ATTACKING) {
					body.setTransform(ActorManager.current.body.getPosition().x + 17f, targetY, 0);
					Sounds.play(Sounds.knifeHit);
					Sounds.stop(Sounds.knifeSwing);
				}
				state = KnifeState.ATTACKING;
				
				// Once the knife is more than 10 units behind the player, the trap tears itself
				// down.
				if (body.getPosition().x + 10f < ActorManager.current.body.getPosition().x)
					destroy();
			}
		}
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active)
			switch (state) {
			case ATTACKING:
				cBatch.draw(Assets.knifeRegion, body.getPosition().x - 1.175f, body.getPosition().y - 1.3f, 1.175f, 1.3f, 2.35f, 2.6f, 1f, 1f, GameWorld.elapsedTime * 3f);
				break;
			case FIXED:
				// FIXED shows warning region 2 instead of the blinking frames 0 and 1.
				cBatch.draw(Assets.knifeWarningRegions[2], 15f + ActorManager.current.body.getPosition().x, targetY - 0.762f, 1.525f, 1.525f);
				break;
			case MOVING:
				cBatch.draw(Assets.knifeWarningRegions[frame], 15f + ActorManager.current.body.getPosition().x, targetY - 0.762f, 1.525f, 1.525f);
				break;
			default:
				break;
			}
	}
	
	public final void spawn() {
		activate();
		state = KnifeState.MOVING;
		// nextInt(6) + 4 gives a whole-number starting height from 4 to 9.
		targetY = ObstaclePatterns.random.nextInt(6) + 4;
		elapsed = 0;
		frame = 0;
		body = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0, 0.7833333f, 0, (short) 4, (short) 16, true);
		body.setGravityScale(0);
		body.setUserData(this);
		// The body waits at (-10, 10) during the warning, and update moves it into place when the
		// attack starts.
		body.setTransform(-10, 10f, 0);
		body.setLinearVelocity(-3, 0);
		Sounds.play(Sounds.knifeSwing);
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.KNIFE;
	}
	
	@Override
	public final void remove() {
		super.remove();
		frame = 0;
		targetY = 0;
		elapsed = 0;
		// Leaves the trap inactive, so update and render do nothing until spawn activates it
		// again.
		active = false;
	}
	
	@Override
	public final void destroy() {
		super.destroy();
		Sounds.stop(Sounds.knifeSwing);
	}
}
