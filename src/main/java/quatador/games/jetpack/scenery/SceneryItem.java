package quatador.games.jetpack.scenery;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import quatador.games.jetpack.enemies.ActorManager;

/**
 * Superclass for scenery items, window and box
 */
public class SceneryItem {
	
	/**
	 * The item's position Bottom left corner in meters.
	 */
	public float x;
	public float y;
	
	/**
	 * (Non scaled) size of the item in meters.
	 */
	public float width;
	public float height;
	
	/**
	 * The texture to draw.
	 */
	public TextureRegion region;
	/**
	 * Whether or not to draw this object.
	 */
	public boolean visible;
	
	/**
	 * Cull this decoration item once it is more than 10 meters behind the player
	 */
	public final void cull() {
		if (visible) {
			// check if its right edge is more than 10 meters left of the player.
			if (ActorManager.current.body.getPosition().x - 10 > x + width) {
				visible = false; // No longer render this item
			}
		}
	}
	
	/**
	 * Render the texture region.  
	 */
	public void render(SpriteBatch batch) {
		if (visible) {
			batch.draw(region, x, y, width, height);
		}
	}
}
