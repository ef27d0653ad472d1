/*
 * A rolling bomb that is spawned ahead of the actor and reacts as the actor approaches. While
 * active, update runs a box query near the bomb, then picks the alarmed state or the evading state
 * from the actor's x-distance. Render reads the same flags to choose a texture. When the actor
 * leaves the alarmed range, the blast sound plays once.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class ScifiBomb 
extends EnemyBase 
implements QueryCallback {

	/**
	 * Latches that an alarm happened, so the blast sound fires only on the first frame after the
	 * alarm ends.
	 */
	boolean wasAlarmed;

	private boolean alarmed;
	private boolean evading;
	
	public ScifiBomb(World world, GameWorld levelState) {
		super(world, levelState);

	}
	
	/**
	 * Query callback for the box in update. Returning false ends the query after the first fixture
	 * reported. A body with no user data destroys the bomb and counts as a hit. A "pigBody" body
	 * destroys it only while currentState is 0, and then sets it to 6.
	 */
	@Override
	public final boolean reportFixture(Fixture fixture) {
		if(fixture.getBody().getUserData() != null) {
			if(ActorManager.currentState == 0 
					&& fixture.getBody().getUserData().equals("pigBody")) {
				destroy();
				ActorManager.currentState = 6;
			}
		}else {			
			destroy();
			ActorManager.current.reset();
		}
		return false;
	}

	@Override
	public final void update(float delta) {
		super.update(delta);
		
		if(active) {
			// Queries a 2x2 box centred on the bomb, using the GameWorld's piggyFinder callback
			// rather than this object.
			world.QueryAABB(
					levelState.piggyFinder, 
					body.getPosition().x - 1f, 
					body.getPosition().y - 1f, 
					body.getPosition().x + 1f, 
					body.getPosition().y + 1f);
			
			// The bomb is alarmed while the actor is between 10 and 2 units behind it. With the
			// bomb at x=50, an actor at x=45 sets alarmed.
			if(ActorManager.current.body.getPosition().x > body.getPosition().x - 10f  
					&& ActorManager.current.body.getPosition().x < body.getPosition().x - 2f) {
				alarmed = true;
				wasAlarmed = true;
			}else {
				// An actor past bx-2 (for example at x=49 with the bomb at x=50) puts the bomb
				// into evading. An actor at bx-10 or further back clears both flags.
				if(body.getPosition().x - 2f < ActorManager.current.body.getPosition().x) {
					// The blast plays once per alarm, on the first frame after leaving the alarmed
					// range ahead.
					if(wasAlarmed) {
						wasAlarmed = false;
						Sounds.play(Sounds.blast);
					}
					evading = true;
					alarmed = false;
				}else {
					alarmed = false;
					evading = false;
				}
			}
		}
	}

	@Override
	public final void render(SpriteBatch batch) {
		if(active) {
			if(alarmed) {
				batch.draw(Assets.bombAlarmedTexture, 
						body.getPosition().x - .725f, 
						body.getPosition().y - 1.025f, 
						.725f, 
						1.025f, 
						1.45f, 
						2.05f, 
						1f, 
						1f,
						(float)Math.toDegrees(body.getAngle()));
			}else if(evading){
				// Evading draws frame 1 of the evade animation at a fixed 14x12 size, centred on
				// the body and not rotated, unlike the 1.45x2.05 textures that follow the body
				// angle.
				batch.draw(Assets.bombEvadeAnimation.getKeyFrame(1), 
						body.getPosition().x - 7f, 
						body.getPosition().y - 6f, 
						7f, 
						6f, 
						14f, 
						12f, 
						1f, 
						1f,
						0);
			}else {
				batch.draw(Assets.bombTexture, 
						body.getPosition().x - .725f, 
						body.getPosition().y - 1.025f, 
						.725f, 
						1.025f, 
						1.45f, 
						2.05f, 
						1f, 
						1f,
						(float)Math.toDegrees(body.getAngle()));
			}
		}
	}

	/**
	 * Spawns the bomb 20 units ahead of the actor at height 8, with a small push and spin. It
	 * resets all flags and the shared evade animation time, so one instance can be reused after
	 * destroy.
	 */
	public final void spawn() {
		float x = ActorManager.current.body.getPosition().x + 20f;
		body = BodyFactory.createCircleBody(
				world, 
				BodyDef.BodyType.DynamicBody, 
				.4f,
				.5f, 
				.5f, 
				(short)2,
				(short)8,
				false);
		body.setUserData(this);
		body.setTransform(x, 8f, 0f);
		body.applyForceToCenter(1f, 1f, true);
		body.setAngularVelocity(.4f);
		
		wasAlarmed = false;
		activate();
		alarmed = false;
		evading = false;
		Assets.bombEvadeAnimation.stateTime = 0f;
	}

	@Override
	public final Hazard getType() {
		return Hazard.SCIFIBOMB;
	}
}
