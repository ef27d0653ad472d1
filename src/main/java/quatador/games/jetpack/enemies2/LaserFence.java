/*
 * Places a static laser fence hazard. spawn keeps the angle in degrees, creates a static box and
 * rotates the body by the same angle in radians. render takes the first key frame sprite, places
 * it at the body and gives it the degree angle.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class LaserFence extends EnemyBase {
	private float angle;
	private Sprite sprite;
	
	
	
	public LaserFence(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active) {
			// Key frame 0 is fetched on every call, and its position and rotation are reapplied
			// right before it is drawn.
			sprite = Assets.laserFence.getKeyFrame(0);
			// The offsets place the sprite's corner relative to the body centre. Rotation then
			// uses the sprite's own origin rather than the body centre.
			sprite.setPosition(body.getPosition().x - 3.3333335f, body.getPosition().y - 1.3125f);
			sprite.setRotation(angle);
			sprite.draw(cBatch);
		}
	}
	
	public final void spawn(final int cAngle, final float cX, final float cY) {
		// The angle is stored in degrees for the sprite and converted only when it is applied to
		// the body.
		angle = cAngle;
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 5f, 0.65625f, 0.01f, 0f, (short) 4, (short) 16, (short) -1, true);
		body.setUserData(this);
		
		// degrees to radians
		body.setTransform(cX, cY, angle * MathUtils.degreesToRadians);
		activate();
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.LASER_FENCE;
	}
	
}
