package quatador.games.jetpack.scenery;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.level.ObstaclePatterns;

/**
 * A wooden box. Not for collision, just decoration
 */
public final class Box extends SceneryItem {
	
	/**
	 * Enum of idle box textures
	 */
	public static enum BoxStyle {
		/**
		 * Regions are read from Assets when the enum first loads, so Assets must be filled before
		 * BoxStyle is first used.
		 */
		BOX1(Assets.box1), BOX2(Assets.box2), SACK(Assets.sack);
		
		public TextureRegion texture;
		
		private BoxStyle(TextureRegion texture) {
			this.texture = texture;
		}
		
		/**
		 * Grab a random enum from the available BoxStyles
		 * @return -> the BoxStyle selected
		 */
		public static BoxStyle random() {
			return values()[ObstaclePatterns.random.nextInt(values().length)];
		}
	}
	
	/**
	 * Spawn a box at the given position.
	 * @param dx -> x position to spawn at
	 */
	public final void spawn(float dx) {
		x = dx;
		// Boxes always rest at 3 m height. Their size comes from the chosen texture at 40 px per
		// meter.
		y = 3;
		region = BoxStyle.random().texture;
		width = region.getRegionWidth() / 40f;
		height = region.getRegionHeight() / 40f;
		visible = true;
	}
}
