/*
 * Drives a golden horse actor whose physics only steers while ActorManager.currentState is 14.
 * Each update refreshes the hit box, handles tap-to-jump and hold-to-glide through an impulse,
 * gravity scale and force, and keeps up forward speed. Once hits is above 0, it finishes the
 * spawner's active pattern and calls switchTo(5). createBody must run before update or draw, since
 * both read body. elapsed, zeroed in the constructor and in createBody, clocks both animations in
 * draw.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class GoldenHorse extends BaseGoldenEnemy {

	public float size = 0.75f;

	//clock
	private float elapsed;

	public GoldenHorse(World world, GameWorld game) {
		super(world, game);

        // update calls bounds.set every frame, so the rectangle must exist before the first
        // update.
        bounds = new Rectangle();

		elapsed = 0f;
	}

	@Override
	public final Hazard getType() {
		return Hazard.GOLDEN_HORSE;
	}    

	@Override
	protected final void createBody() {

		//Create a new dynamic body
		this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody,
				3.02f, 1.6833334f, 1f, 0f, (short) 16, (short) 14, (short) 1, false); 

		//Keeps the body facing forward throughout the game
		body.setFixedRotation(true);

		elapsed = 0f;
	}

	@Override
	public final void update(float delta) {

		//Only in state 14
		if(ActorManager.currentState == 14) {
			// elapsed only advances in state 14, so the animations in draw hold still in other
			// states.
			elapsed += delta;

	        // The hit box is centred on the body and matches the 3.775 by 2.525 size that draw
	        // uses for the horse sprite.
	        this.bounds.set(
					this.body.getPosition().x - 3.775f/2,
					this.body.getPosition().y - 2.525f/2, 
					3.775f,
					2.525f);

			// A height below 2.2 counts as on the ground. draw uses the same threshold to pick the
			// ground or jump animation.
			if(this.body.getPosition().y < 2.2f) {

				//Tap to jump
				if(Gdx.input.justTouched()) {
					VectorConstants.scratchB.set(0, 20f);
					// justTouched is true for one frame per tap, so each tap gives one upward
					// impulse of 20 rather than one per held frame.
					body.applyLinearImpulse(VectorConstants.scratchB, body.getPosition(), true);
				}

				//Fix gravity to normal
				if(this.body.getGravityScale() < 0.5f) {
					this.body.setGravityScale(1f);
				}
			} else {
				//On descent
				if(this.body.getLinearVelocity().y < 0) {

					//Holding the touch glides
					if(Gdx.input.isTouched()) {

						//Lower the gravity
						if(this.body.getGravityScale() > 0.5) {
							// The 0.5 test splits the only two scales used, 0.2 and 1, so each set
							// runs only when the scale currently holds the other value.
							this.body.setGravityScale(0.2f);
						}

					} else {

						//Restore the gravity to normal
						if(this.body.getGravityScale() < 0.5f) {
							this.body.setGravityScale(1f);
						}

						//Push down with a force of 20
						this.body.applyForceToCenter(0f, -20f, true);
					}
				}
			}

			//If x velocity is < 3.2 then set it to 3.5
			if(this.body.getLinearVelocity().x < 3.2f) {
				// Keeps a minimum forward pace. At 3.1 the speed jumps to 3.5, and with the test
				// at 3.2 it only fires again after slowing by more than 0.3. The vertical velocity
				// is set to 0 at the same moment.
				this.body.setLinearVelocity(3.5f, 0);
			}

			if(this.hits > 0) {
				this.game.distanceTracker.spawner.finishActive();

				this.game.actorManager.switchTo(5);
			}  
		}   
	}

	@Override
	public final void draw(SpriteBatch batch) {

		// Both animations are drawn centred on the body. The two wheels are drawn after them so
		// they sit on top, each turning about its own centre at an angle of -4 times
		// GameWorld.elapsedTime.
		if(this.body.getPosition().y < 2.2f) {
			batch.draw(Assets.horseGround.frameAtTime(0, elapsed), 
					this.body.getPosition().x - 3.775f/2, 
					this.body.getPosition().y - 2.525f/2, 
					3.775f,
					2.525f);   
		} else {
			batch.draw(Assets.horseJump.frameAtTime(0, elapsed), 
					this.body.getPosition().x - 3.775f/2, 
					this.body.getPosition().y - 2.525f/2, 
					3.775f,
					2.525f); 
		}

		//Left wheel
		batch.draw(Assets.horseWheel, this.body.getPosition().x - 1.55f,
				this.body.getPosition().y - 1.5f, 
				this.size / 2, this.size / 2, 
				this.size, this.size, 1, 1, -GameWorld.elapsedTime * 4f);

		//Right wheel
		batch.draw(Assets.horseWheel, this.body.getPosition().x + 0.55f, 
				this.body.getPosition().y - 1.5f, 
				this.size / 2, this.size / 2, 
				this.size, this.size, 1, 1, -GameWorld.elapsedTime * 4f);
	}
}
