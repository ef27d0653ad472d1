/*
 * Contract for hazards that draw themselves with a sprite batch, on top of the shared game-object
 * behaviour.
 */
package quatador.games.jetpack.enemies.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import quatador.games.jetpack.game.objects.GameObject;

public interface Enemy 
extends GameObject{	
	
	public void render(SpriteBatch batch);
}
