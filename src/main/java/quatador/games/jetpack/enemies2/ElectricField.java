/*
 * Places a static, rotatable electric field hazard. spawn keeps the angle in degrees, creates a
 * static box and rotates the body by the same angle in radians. render draws the animation about
 * its centre with the degree value, so the image and the body stay aligned.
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

public final class ElectricField extends EnemyBase {
	private float angle;
	
	
	
	public ElectricField(final World cWorld, final GameWorld cGameWorld) {
		super(cWorld, cGameWorld);
	}
	
	@Override
	public final void render(final SpriteBatch cBatch) {
		if (active) {
			// The 5 by 2 region starts at x-2.5, y-1 and uses origin (2.5, 1), so it is centred on
			// the body and rotates about its centre. The angle stays in degrees because
			// SpriteBatch.draw takes degrees.
			cBatch.draw(Assets.electricField.advanceFrame(0), body.getPosition().x - 2.5f, body.getPosition().y - 1f, 2.5f, 1f, 5f, 2f, 1f, 1f, angle);
		}
	}
	
	public final void spawn(final int cAngle, final float cX, final float cY) {
		// The angle is stored in degrees for drawing and converted only when it is applied to the
		// body.
		angle = cAngle;
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 3.3333333f, 0.5f, 0.01f, 0f, (short) 4, (short) 16, (short) -1, true);
		body.setUserData(this);
		
		// degrees to radians
		body.setTransform(cX, cY, angle * MathUtils.degreesToRadians);
		activate();
	}
	
	@Override
	public final Hazard getType() {
		return Hazard.ELECTRIC_FEILD;
	}
	
}
