package quatador.games.jetpack.enemies2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.support.BodyFactory;

/**
 * Floor at y 0.8 and ceiling at y 11, both 60 units long from x 0. Kinematic bodies are not pushed
 * by collisions.
 */
public final class Ground {
	private int length = 60;
	
	public Body groundBody;
	public Body ceilingBody;
	
	public Ground(final World world) {
		Vector2[] groundPoints = {new Vector2(0, 0.8f), new Vector2(length, 0.8f)};
		Vector2[] ceilingPoints = {new Vector2(0, 11f), new Vector2(length, 11f)};
		
		groundBody = BodyFactory.createChainBody(world, BodyDef.BodyType.KinematicBody, groundPoints);
		ceilingBody = BodyFactory.createChainBody(world, BodyDef.BodyType.KinematicBody, ceilingPoints);
		
		// Only the floor is tagged. The ceiling has no user data.
		groundBody.setUserData("ground");
	}

	/**
	 * Moves floor and ceiling along with the current form, starting 20 units behind it, so it
	 * never runs off their end. They only ever move forward.
	 */
	public final void update() {
		float x = ActorManager.current.body.getPosition().x - 20f;
		if (x > groundBody.getPosition().x) {
			groundBody.setTransform(x, 0, 0);
			ceilingBody.setTransform(x, 0, 0);
		}
	}

	/**
	 * Puts floor and ceiling back at x 0 for a new run.
	 */
	public final void reposition() {
		groundBody.setTransform(0, 0, 0);
		ceilingBody.setTransform(0, 0, 0);
	}
}
