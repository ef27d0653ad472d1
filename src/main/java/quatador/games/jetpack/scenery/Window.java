package quatador.games.jetpack.scenery;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.level.ObstaclePatterns;

/**
 * A dynamic window in the background wall.
 * 
 * Windows don't need to be checked for collision.
 * They are added to the pool manually in sequential order. Then they get recycled when they're not seen.
 */
public final class Window extends SceneryItem {
	
	/**
	 * Idle window type. Only one will be applied at a time.
	 */
	public static enum WindowStyle {
		/**
		 * Each constant reads its region from Assets when the enum first loads, so Assets must be
		 * filled before WindowStyle is first used.
		 */
		normalBg(Assets.windowNormal), smallWindow(Assets.windowSmall), largeWindow(Assets.windowLarge);
		
		public TextureRegion texture;
		
		private WindowStyle(TextureRegion texture) {
			this.texture = texture;
		}
		
		/**
		 * Returns a random enum for windows
		 * @return -> a random enum from the WindowStyle enum set
		 */
		public static WindowStyle random() {
			return values()[ObstaclePatterns.random.nextInt(values().length)];
		}
	}
	
	/**
	 * The height of the light frames above the window.
	 */
	private static final float frameHeight = Assets.lightFrame.getRegionHeight() / 40f;
	
	/**
	 * This method handles spawning and randomizing of the window type
	 * @param dx -> x position to spawn at
	 */
	public final void spawn(float dx) {
		this.x = dx;
		this.y = 0;
		
		this.region = WindowStyle.random().texture;
		// Size follows the randomly chosen texture. SceneryManager must read width only after
		// spawn.
		this.width = this.region.getRegionWidth() / 40f;
		this.height = this.region.getRegionHeight() / 40f;
		this.visible = true;
	}
	
	/**
	 * Render this window as well as its lights.
     */
	@Override
	public final void render(SpriteBatch batch) {
    	super.render(batch);
    	
    	// light frame
    	batch.draw(Assets.lightFrame, this.x, 11.1f, this.width, frameHeight);
    }
}
