/*
 * Reacts when a physics contact begins between two bodies that both carry a game object as user
 * data, choosing the outcome from the current actor state. In state 0 a coin is collected, an
 * attachment box sets the menu state to 3, ropes and utility boxes get their own contact handling,
 * and each listed hazard sets the actor state to 6 with an effect or sound. In the other handled
 * states coins are collected, and a hazard hit either resets a golden actor or calls
 * requestSwitch. End, pre-solve and post-solve events do nothing.
 */
package quatador.games.jetpack.world;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.effects.Effect.EffectKind;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.PiggyActor;
import quatador.games.jetpack.enemies.PiggyActor.Mode;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.Sounds;

public final class ContactHandler implements ContactListener {
	World world;
	/**
	 * Overwritten on every beginContact and only meaningful during that call.
	 */
	private GameObject objectA, objectB;
	private GameWorld gameWorld;

	public ContactHandler(World world, GameWorld gameWorld) {
		this.world = world;
		this.gameWorld = gameWorld;
	}

	@Override
	public final void beginContact(Contact contact) {
		// Contacts where either body has other user data, or none, are skipped entirely.
		if (contact.getFixtureB().getBody().getUserData() instanceof GameObject
				&& contact.getFixtureA().getBody().getUserData() instanceof GameObject) {
			objectA = (GameObject) contact.getFixtureA().getBody().getUserData();
			objectB = (GameObject) contact.getFixtureB().getBody().getUserData();
			// States 0 to 5, 7, 8 and 11 to 14 are handled; state 6, which the hazard branches
			// set, falls to default, so no further contact outcomes apply once it is reached.
			switch (ActorManager.currentState) {
			case 0:
				// matches ignores fixture order, so the type check below finds which side is the
				// coin and only that object's onContact runs.
				if (matches(objectA, objectB, Hazard.PIGGY, Hazard.COIN)) {
					if (objectA.getType() == Hazard.COIN) {
						objectA.onContact();
					} else {
						objectB.onContact();
					}
				}
				// AttachmentBox.pickedUp keeps this pickup from firing again on later contacts
				// while it stays true.
				if (matches(objectA, objectB, Hazard.PIGGY, Hazard.ATTACHMENT_BOX) && !AttachmentBox.pickedUp) {
					// ParallaxBackground scrolls only while MenuScreen.state is 1, so this pickup
					// also stops the background moving.
					MenuScreen.state = 3;
					AttachmentBox.pickedUp = true;
					Sounds.play(Sounds.box);
				} else if (matches(objectA, objectB, Hazard.ROPE, Hazard.PIGGY)) {
					if (objectA.getType() == Hazard.ROPE) {
						objectA.onContact();
					} else {
						objectB.onContact();
					}
				} else if (matches(objectA, objectB, Hazard.UTILITY_BOX, Hazard.PIGGY)) {
					if (objectA.getType() == Hazard.UTILITY_BOX) {
						objectA.onContact();
					} else {
						objectB.onContact();
					}

				} else if (matches(objectA, objectB, Hazard.AXE, Hazard.PIGGY)) {
					// 6 is the dead state
					ActorManager.currentState = 6;
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					Sounds.play(Sounds.axe);
				} else if (matches(objectA, objectB, Hazard.KNIFE, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					Sounds.play(Sounds.slicer);
				} else if (matches(objectA, objectB, Hazard.CHAINSAW, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					Sounds.play(Sounds.slicer);
				} else if (matches(objectA, objectB, Hazard.ELECTRIC_FEILD, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					// The electric hazards set the electric mode instead of playing the blood
					// effect.
					PiggyActor.mode = Mode.electric;
					Sounds.play(Sounds.electricObstacle);
				} else if (matches(objectA, objectB, Hazard.LASER_BEAM, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					PiggyActor.mode = Mode.electric;
					Sounds.play(Sounds.electricObstacle);
				} else if (matches(objectA, objectB, Hazard.LASER_FENCE, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					PiggyActor.mode = Mode.electric;
					Sounds.play(Sounds.electricObstacle);
				} else if (matches(objectA, objectB, Hazard.BARREL, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					Sounds.play(Sounds.slicer);
				} else if (matches(objectA, objectB, Hazard.SCIFIBOMB, Hazard.PIGGY)) {
					// This hazard sets the state only, with no effect or sound here.
					ActorManager.currentState = 6;
				} else if (matches(objectA, objectB, Hazard.SLICER, Hazard.PIGGY)) {
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					ActorManager.currentState = 6;
					Sounds.play(Sounds.slicer);
				} else if (matches(objectA, objectB, Hazard.SPIKEY, Hazard.PIGGY)) {
					ActorManager.currentState = 6;
					gameWorld.effects.play(EffectKind.BLOOD_SPLASH);
					Sounds.play(Sounds.slicer);
				}
				break;
			case 2:
				// In state 2 only coins react; hazards have no effect in this state.
				if (matches(objectA, objectB, Hazard.SUPER_PIG, Hazard.COIN)) {
					if (objectA.getType() == Hazard.COIN) {
						objectA.onContact();
					} else {
						objectB.onContact();
					}
				}
				break;
			case 7:
				if (matches(objectA, objectB, Hazard.ROCKET, Hazard.COIN)) {
					if (objectA.getType() == Hazard.COIN) {
						objectA.onContact();
					} else {
						objectB.onContact();
					}
				}
				break;
			case 8:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GOLDEN_BIKE)) {
					gameWorld.actorManager.goldenBike.reset();
				}
				break;
			case 11:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GOLDEN_BIRD)) {
					gameWorld.actorManager.goldenBird.reset();
				}
				break;
			case 12:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GOLDEN_BUCKET)) {
					// For GOLDEN_BUCKET the piggyCreature actor is the one reset.
					gameWorld.actorManager.piggyCreature.reset();
				}
				break;
			case 13:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GOLDEN_APE)) {
					gameWorld.actorManager.goldenApe.reset();
				}
				break;
			case 14:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GOLDEN_HORSE)) {
					gameWorld.actorManager.goldenHorse.reset();
				}
				break;
			case 1:
				// In states 1, 3, 4 and 5 a hazard hit calls requestSwitch instead of entering
				// state 6.
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.BIKE)) {
					gameWorld.actorManager.requestSwitch();
				}
				break;
			case 3:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.GRAVITY_APE)) {
					gameWorld.actorManager.requestSwitch();
				}
				break;
			case 5:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.WOODEN_HORSE)) {
					gameWorld.actorManager.requestSwitch();
				}
				break;
			case 4:
				if (collectCoinsAndIsHit(objectA, objectB, Hazard.METAL_BIRD)) {
					gameWorld.actorManager.requestSwitch();
				}
				break;

			default:
				break;
			}

		}
	}

	// Collects a touched coin; returns true when the rider touched any hazard.
	private static boolean collectCoinsAndIsHit(GameObject bodyA, GameObject bodyB, Hazard piggyType) {
		// Example: a BIKE touching a COIN collects it and returns false, while a BIKE touching a
		// KNIFE returns true and collects nothing. ROPE, UTILITY_BOX and ATTACHMENT_BOX are not in
		// the list, so in these states they neither collect anything nor count as hits.
		if (matches(bodyA, bodyB, piggyType, Hazard.COIN)) {
			if (bodyA.getType() == Hazard.COIN) {
				bodyA.onContact();
			} else {
				bodyB.onContact();
			}
		}

		return matches(bodyA, bodyB, Hazard.AXE, piggyType)
				|| matches(bodyA, bodyB, Hazard.KNIFE, piggyType)
				|| matches(bodyA, bodyB, Hazard.CHAINSAW, piggyType)
				|| matches(bodyA, bodyB, Hazard.ELECTRIC_FEILD, piggyType)
				|| matches(bodyA, bodyB, Hazard.LASER_BEAM, piggyType)
				|| matches(bodyA, bodyB, Hazard.LASER_FENCE, piggyType)
				|| matches(bodyA, bodyB, Hazard.BARREL, piggyType)
				|| matches(bodyA, bodyB, Hazard.SCIFIBOMB, piggyType)
				|| matches(bodyA, bodyB, Hazard.SLICER, piggyType)
				|| matches(bodyA, bodyB, Hazard.SPIKEY, piggyType);
	}

	@Override
	public final void endContact(Contact contact) {
	}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {
	}

	private static boolean matches(GameObject objectA, GameObject objectB, Hazard objectType1, Hazard objectType2) {
		// A symmetric pair test, needed because Box2D gives no fixed order for the two fixtures in
		// a contact.
		return (objectA.getType() == objectType1 && objectB.getType() == objectType2)
				|| (objectA.getType() == objectType2 && objectB.getType() == objectType1);
	}

}
