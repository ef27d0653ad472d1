/*
 * Running piggy actor, controlled while currentState is 0, with a slowing-down behaviour when the
 * state is 6. update picks the sprite column from height and touch. It keeps a forward speed that
 * rises with distance and turns touch into upward force. In state 6 it brakes and makes the body
 * bouncy instead. draw uses the same column to pick a frame from Assets.piggySprites.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public class PiggyActor extends PhysicsActor {

	public enum Mode {
		normal,
        electric
	}

	/**
	 * Static, so shared by every PiggyActor; createBody and place reset it to normal.
	 */
	public static Mode mode;

	public int state;

	private int frame;
	private int column;
	private float animTime;
	private float speed;

	public PiggyActor(World world, GameWorld game) {
		super(world, game);
        speed = 3.5f;
		bounds = new Rectangle();
	}

	@Override
	public final void place(float x, float y) {
		super.place(x, y);
		mode = Mode.normal;
		state = 1;
		column = 0;
	}

	@Override
	public Hazards.Hazard getType() {
		return Hazards.Hazard.PIGGY;
	}

	@Override
	protected void createBody() {
		state = 1;
		mode = Mode.normal;
		// A body is built only when none exists, so placing again without destroy reuses the old
		// body.
		if (body == null)
			body = BodyFactory.createEditorBody(world, BodyDef.BodyType.DynamicBody, "data/piggy", "piggyrun");

		body.setLinearVelocity(speed, 0.0f);
		body.setFixedRotation(true);
		for (int i = 0; i < body.getFixtureList().size; ++i) {
			body.getFixtureList().get(i).setRestitution(0.0f);
			body.getFixtureList().get(i).setFriction(0f);
		}

		frame = 0;
		animTime = 0;
		// Restarts the animations in columns 3 and 4, the ones state 6 draws from.
		for (int j = 0; j < 5; ++j) {
			for (int i = 3; i < 5; ++i) {
				Assets.piggySprites[j][i].stateTime = 0.0f;
			}
		}

	}

	@Override
	public void update(float delta) {
		if (ActorManager.currentState == 0 || ActorManager.currentState == 6) {
			bounds.set(body.getPosition().x - 0.9f,
					body.getPosition().y - 0.5f,
					1.8f, 1.0f);
			// Below 1.74 counts as running on the ground (column 0); in the air column 1 is used
			// while touched and column 2 otherwise.
			if (body.getPosition().y < 1.74) {
				state = 0;
				column = 0;
			} else {
				state = 1;
				if (Gdx.input.isTouched()) {
					column = 1;
				} else {
					column = 2;
				}
			}

			if (ActorManager.currentState == 6) {
				// Pushes back until forward speed is gone, then presses down gently while above
				// 1.73; friction and restitution are raised on every frame.
				if (body.getLinearVelocity().x > 0) {
					body.applyForceToCenter(-0.3f, 0, true);
				} else {
					if (body.getPosition().y > 1.73) {
						body.applyForceToCenter(0, -0.1f, true);
					}
				}
				for (int i = 0; i < body.getFixtureList().size; ++i) {
					body.getFixtureList().get(i).setRestitution(0.5f);
					body.getFixtureList().get(i).setFriction(0.8f);
				}
			} else {

				// run speed grows with the distance travelled
				if (body.getPosition().x < 150) {
					speed = 3.5f;
				} else if (body.getPosition().x > 150 && body.getPosition().x < 300) {
					speed = 4.0f;
				} else if (body.getPosition().x > 300 && body.getPosition().x < 450) {
					speed = 4.5f;
				} else if (body.getPosition().x > 450 && body.getPosition().x < 600) {
					speed = 5.0f;
				} else if (body.getPosition().x > 600 && body.getPosition().x < 750) {
					speed = 5.5f;
				} else if (body.getPosition().x > 750 && body.getPosition().x < 900) {
					speed = 6.0f;
				}


				// Speed rises by 0.5 every 150 units up to 6.0; exactly on a boundary such as x
				// 300, or from 900 on, the last speed is kept. For example, at x 320 speed is 4.5,
				// so a velocity under about 4.09 is set back to 4.5.
				if (body.getLinearVelocity().x < speed / 1.1f) {
					body.setLinearVelocity(speed, body.getLinearVelocity().y);
				}

				// With no touch on pointer 0 or 1 a force of 2 pulls down; a touch lifts with 20
				// from rest or falling, but only 5 once rising faster than 0.3.
				if (!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1)) {
					VectorConstants.scratchA.set(0.0f, -2.0f);
					body.applyForceToCenter(VectorConstants.scratchA, true);
				} else {
					if (body.getLinearVelocity().y > 0.3f) {
						VectorConstants.scratchA.set(0.0f, 5.0f);
					} else {
						VectorConstants.scratchA.set(0.0f, 20.0f);
					}
					body.applyForceToCenter(VectorConstants.scratchA, true);
				}

			}

			animTime += delta;
		}

	}

	@Override
	public void draw(SpriteBatch batch) {
		Sprite sprite;

		// State 6 shows fixed key frame 1 from column 3 or 4, chosen by mode; otherwise the frame
		// follows animTime, and frame is only ever set to 0.
		if (ActorManager.currentState == 6) {
			if (mode == Mode.normal) {
                column = 3;
            } else {
                column = 4;
            }
            sprite = Assets.piggySprites[frame][column].getKeyFrame(1);
		} else {
			sprite = Assets.piggySprites[frame][column].getKeyFrameAtTime(animTime);
		}
		sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2.0f,
				body.getPosition().y - sprite.getHeight() / 2.0f);
		sprite.draw(batch);
	}

}
