/*
 * A spinning hazard fixed at a chosen point. Place builds a static circle body and activates the
 * slicer. Render draws it only while active, turning it with the game's elapsed time. Culling and
 * removal come from the base class.
 */
package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class Slicer 
extends EnemyBase {

	public Slicer(World world, GameWorld levelState) {
		super(world, levelState);
	
	}

	@Override
	public final void render(SpriteBatch batch) {
		if(active) {
			// The sprite is centred on the body and rotated by the negated elapsed time, used
			// directly as degrees, so it turns steadily whatever the body angle is.
			batch.draw(Assets.slicerTexture, 
					body.getPosition().x - .9375f, 
					body.getPosition().y - .8875f, 
					.9375f, 
					.8875f, 
					1.875f, 
					1.775f, 
					1f, 
					1f, 
					-GameWorld.elapsedTime);
		}
	}

	/**
	 * Must be called before the slicer is rendered or updated, because the body stays null until
	 * then.
	 */
	public final void place(float x, float y) {
		body = BodyFactory.createCircleBody(
				world, 
				BodyDef.BodyType.StaticBody, 
				0f, 
				.8f, 
				.1f, 
				(short)4,
				(short)16,
				true);
		body.setUserData(this);
		body.setTransform(x, y, 0f);
		
		activate();
	}

	@Override
	public final void destroy() {
		super.destroy();
	}

	@Override
	public final Hazard getType() {
		return Hazard.SLICER;
	}

}
