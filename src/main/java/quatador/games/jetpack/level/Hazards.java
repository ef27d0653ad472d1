package quatador.games.jetpack.level;

/**
 * Used for the ObstaclePatterns class.
 * Identifies each obstacle and whether or not it is an attachment
 */
public final class Hazards {
	
	/**
	 * Constants are grouped as hazards, attachment teases, attachments, then powerups. The flag is
	 * fixed per constant.
	 */
	public static enum Hazard {
		CHAINSAW(false), SPIKEY(false), KNIFE(false),
		SLICER(false), ELECTRIC_FEILD(false), LASER_FENCE(false),
		LASER_BEAM(false), AXE(false), BARREL(false),
		SCIFIBOMB(false), COIN(false), ROPE(false),
		
		// Teases/Copies of attachments
		ATTACHMENT_BOX_BIKE(true), ATTACHMENT_BOX_GRAVITY_APE(true), ATTACHMENT_BOX_METAL_BIRD(true), 
		ATTACHMENT_BOX_WOODEN_HORSE(true), ATTACHMENT_BOX_ROCKET(true), ATTACHMENT_SUPER_PIG(true),
		
		// Attachments
		ATTACHMENT_BOX(false), PIGGY(false), GRAVITY_APE(false),
		BIKE(false), WOODEN_HORSE(false), ROCKET(false),
		SUPER_PIG(false), METAL_BIRD(false), UTILITY_BOX(false),
		
		// Powerups
		TELEPORTATION(false), FART(false), GOLDEN_BUCKET(false), 
		GOLDEN_BIRD(false), GOLDEN_APE(false), GOLDEN_HORSE(false), GOLDEN_BIKE(false);
		
		/**
		 * Whether this entry is an attachment box.
		 */
		private boolean attachment;
		
		/**
		 * @param isAttachment -> true for an attachment box, false otherwise.
		 */
		private Hazard(boolean isAttachment) {
			this.attachment = isAttachment;
		}
	}
}
