package quatador.games.jetpack.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles all in game particle effects, such as the blood splatter.
 */
public final class EffectManager {
	
	///////////////// Private 
	
	private List<Effect> activeEffects;
	
	
	///////////////// Effects
	
	private Effect bloodSplash;
	
	/**
	 * Constructor inits the various effects.
	 */
	public EffectManager() {
		// Holds only effects flagged active. An effect leaves this list on the first update after
		// it clears its own flag.
		activeEffects = new ArrayList<Effect>();
		
		// There is one shared instance per kind, and play reuses it instead of creating new ones.
		bloodSplash = new BloodSplash();
	}
	
	/**
	 * Drop all active effects and reset them.
	 */
	public final void clear() {
		activeEffects.clear();
		
		// reset effects
		bloodSplash.reset();
	}
	
	/**
	 * Update only the active effects.
	 * @param dt -> delta time
	 */
	public final void update(float dt) {
		for (int i = 0; i < activeEffects.size(); i++) { // loop through the active effects
			Effect e = activeEffects.get(i);
			
			if (e.active) { // if it's active, update it
				e.update(dt);
				continue;
			} 
			
			// Reached only when an effect switched itself off during an earlier update.
			activeEffects.remove(i--); // if it's not active or finished, take it out of the loop
		}
	}
	
	/**
	 * Draw only the active effects.
	 * @param batch -> the sprite batch to draw with
	 */
	public final void render(SpriteBatch batch) {
		for (int i = 0; i < activeEffects.size(); i++) { // loop through the active effects
			activeEffects.get(i).render(batch);
		}
	}
	
	/**
	 * Request a new effect be shown
	 * @param effectRequested -> the effect you'd like to see
	 */
	public final void play(Effect.EffectKind effectRequested) {
		switch (effectRequested) {
		case BLOOD_SPLASH:
			// Without these checks the same instance would enter the list twice and be updated and
			// drawn twice per frame; one switched off but not yet dropped is only switched on again.
			if (!bloodSplash.active) { // we can't let multiple of these effects play at once
				bloodSplash.active = true;
				if (!activeEffects.contains(bloodSplash)) activeEffects.add(bloodSplash);
			}
			break;
		default:
			break;
		}
	}
}
