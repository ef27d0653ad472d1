package quatador.games.jetpack.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base class for particle effects.
 */
public abstract class Effect {
	
	protected Sprite sprite;
	
	/**
	 * Whether the effect is currently playing.
	 */
	public boolean active;
	/**
	 * Set once, from the constructor's type argument.
	 */
	final EffectKind kind;
	
	/**
	 * Constructor
	 * @param sprite -> particle effect to add to the world.
	 * @param type -> type of effect
	 */
	public Effect(Sprite sprite, EffectKind type) {
		this.sprite = sprite;
		// New effects start idle. EffectManager.play sets this to true when it queues the effect.
		this.active = false;
		this.kind = type;
	}
	
	/**
	 * Reset to be used again.
	 */
	public void reset() {
		active = false;
	}
	
    // Used by EffectManager.
    public enum EffectKind {
        BLOOD_SPLASH;

    }
	
	/**
     * @param dt -> delta time
     */
    public abstract void update(float dt);
    
    /**
     * Draw the sprite.
     * @param batch -> the sprite batch to draw with
     */
    public final void render(SpriteBatch batch) {
    	// There is no active check here, so callers must only pass effects that are playing.
    	sprite.draw(batch);
    }
}
