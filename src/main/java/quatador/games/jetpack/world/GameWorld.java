/*
 * Owns the Box2D world and every gameplay subsystem, wires the contact handler into that world,
 * and drives everything each frame. The constructor builds the subsystems in a fixed order, and
 * several of them receive the physics world or this object. reset lays them out again for a new
 * run. update steps physics, then updates each subsystem against the new body positions.
 */
package quatador.games.jetpack.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.effects.EffectManager;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies2.Ground;
import quatador.games.jetpack.scenery.SceneryManager;
import quatador.games.jetpack.stage.DistanceTracker;
import quatador.games.jetpack.stage.PiggyFinder;
import quatador.games.jetpack.storage.GameData;

public final class GameWorld {

	public Ground ground = null;
	public ActorManager actorManager = null;
	public SceneryManager scenery = null;
	public DistanceTracker distanceTracker = null;
	/**
	 * Gravity is a weak -1.5 downward, and true lets resting bodies sleep.
	 */
	public World physicsWorld = new World(new Vector2(0f, -1.5f), true);
	/**
	 * Static, so it is shared by every instance and reset does not clear it; it grows by 6 per
	 * update rather than by real time.
	 */
	public static float elapsedTime = 0.0f;
	public PiggyFinder piggyFinder;
	public ParticleEffect bubbleEffect;
	public ParticleEmitter bubbleEmitter;
	public EffectManager effects;

	public GameWorld()
	{
		// The handler keeps this object so that hazard hits can reach effects and actorManager
		// when a contact fires.
		this.physicsWorld.setContactListener(new ContactHandler(this.physicsWorld, this));
		this.piggyFinder = new PiggyFinder();
		this.ground = new Ground(this.physicsWorld);
		this.actorManager = new ActorManager(this.physicsWorld, this);
		this.scenery = new SceneryManager();
		this.bubbleEffect = new ParticleEffect();
		// The second handle is the directory where the effect's images are looked up.
		this.bubbleEffect.load(Gdx.files.internal("data/bubbleParticleEffect"), Gdx.files.internal("data"));
		this.bubbleEffect.start();
		// findEmitter returns null if the effect file has no emitter by this name, and setSprites
		// would then throw.
		this.bubbleEmitter = this.bubbleEffect.findEmitter("Untitled");
		// With no jetpack equipped (-1) sprite 0 is taken; the HUD then draws no bubbles.
		this.bubbleEmitter.setSprites(Array.with(Assets.bubbleSprites[Math.max(0, GameData.getInstance().getCurrentJetpack())]));
		this.distanceTracker = new DistanceTracker(this.physicsWorld, this);
		this.effects = new EffectManager();
	}

	public final void reset()
	{
		// Scenery is laid out before the ground and actors restart, then the tracker and effects
		// are cleared.
		this.scenery.layout();
		this.ground.reposition();
		this.actorManager.start();
		this.distanceTracker.reset();
		this.effects.clear();
	}

	public final void update(float deltaTime)
	{
		elapsedTime += 6;
		// Two fixed 0.025 s steps advance physics by 0.05 s per update whatever deltaTime is, so
		// simulation speed follows the frame rate; each step uses 8 velocity and 3 position
		// iterations.
		this.physicsWorld.step(.025f, 8, 3);
		this.physicsWorld.step(.025f, 8, 3);
		// Subsystems run after both steps, so they read positions and states from after the
		// contacts have been handled.
		this.effects.update(deltaTime);
		this.scenery.update();
		this.actorManager.update(deltaTime);
		this.ground.update();
		this.distanceTracker.update(deltaTime);
	}

}
