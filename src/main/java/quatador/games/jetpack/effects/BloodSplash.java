package quatador.games.jetpack.effects;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;

/**
 * Blood Splash effect.
 */
public final class BloodSplash extends Effect {
	
	private float alpha;
	private float direction = 1;
	private float timer;
	
	// Constructor
	public BloodSplash() {
		super(Assets.bloodSplash, EffectKind.BLOOD_SPLASH);
	}


    @Override
    public final void reset() {
        super.reset();
        timer = 0;
    }

	/**
	 * @param dt -> delta time
	 */
	@Override
	public final void update(float dt) {
		if (active) {
			this.timer += dt; // increment the accumulative timer
			
			// The splash lasts 0.4 seconds of accumulated delta time. Then it switches itself off,
			// so EffectManager drops it.
			if (this.timer > 0.4f) {
				this.timer = 0;
				active = false;
				
				return;
			}
			
			// Oscillate the transparency to fade in and out
			direction = alpha > 1 ? -1 : alpha < 0 ? 1 : direction; // 1 == fade in, -1 == fade out
			// At 8 alpha units per second, a fade from 0 to 1 takes 0.125 s. Alpha can pass 0 or 1
			// by one step before the direction flips.
			alpha += direction * dt * 8; // create uniform changes in transparency
			
			// update position, appear behind player, and set transparency
			sprite.setPosition(ActorManager.current.body.getPosition().x - 4f, 0);
	    	sprite.setColor(1, 1, 1, alpha);
		}
	}
}
