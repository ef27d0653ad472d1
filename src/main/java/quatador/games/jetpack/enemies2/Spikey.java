/*
 * A static spike hazard that hangs from one of two heights. setDirection picks BOT or TOP, loads
 * the shaped body from the asset file at the matching height and rotation, and activates it.
 * Render flips the sprite 180 degrees for TOP so that it matches the body rotated by PI.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class Spikey 
extends EnemyBase {

	private int direction;
	private float rotation;
	/**
	 * The direction codes accepted by setDirection; each selects a height and a rotation for the
	 * body.
	 */
	private static final int BOT = 0,
								TOP = 1;
	
	public Spikey(World world, GameWorld levelState) {
		super(world, levelState);
		// A new instance defaults to TOP, but it has no body until setDirection is called.
		direction = TOP;
	}

	@Override
	public final void render(SpriteBatch batch) {
		if(active) {
			// BOT draws the texture upright at 2.325x2.85 with the body centre in the middle. TOP
			// uses the same box rotated about its centre.
			if(direction == BOT) {
				batch.draw(Assets.spikeyTexture,
						body.getPosition().x - 1.161f,
						body.getPosition().y - 1.425f, 
						2.325f, 
						2.85f);
			}else {
				batch.draw(Assets.spikeyTexture,
						body.getPosition().x - 1.161f,
						body.getPosition().y - 1.425f,
						1.161f,
						1.425f,
						2.325f, 
						2.85f,
						1, 
						1,
						180);
			}
		}
	}

	@Override
	public final Hazard getType() {
		return Hazard.SPIKEY;
	}

	/**
	 * BOT places the body at y=9.9 with rotation 0, and TOP places it at y=1.5 with rotation PI.
	 */
	public final void setDirection(int direction, float x) {
		this.direction = direction;

		if(this.direction == BOT) {
			rotation = 0f;
			placeBody(x, 9.9f);
		}else if(this.direction == TOP) {
			rotation = MathUtils.PI;
			placeBody(x, 1.5f);
		}
		activate();
	}

	private void placeBody(float x, float y) {
		body = BodyFactory.createLoadedBody(
				world,
				BodyDef.BodyType.StaticBody,
				Assets.spikeyFile,
				"spikey");
		body.setUserData(this);
		// Uses the rotation that setDirection stored, so the direction has to be set before
		// placeBody runs.
		body.setTransform(x, y, rotation);
	}
}
