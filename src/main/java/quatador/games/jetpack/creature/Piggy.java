/*
 * Controls a piggy actor whose update only steers while ActorManager.currentState is 12. Each
 * update refreshes a 1.8 by 1.0 hit box and picks a pose from height. It raises a target forward
 * speed in steps as x grows. It applies an upward force while either of the first two touch
 * pointers is down and a downward force otherwise. Each reset call counts a hit instead of
 * restoring state, and from two hits on, update asks actorManager for a switch. draw reads pose
 * and currentState to choose among slam, run and alternate run animations, then overlays the rider
 * sprite.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.PiggyActor;
import quatador.games.jetpack.enemies.PiggyActor.Mode;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class Piggy extends PiggyActor {

    /**
     * Raised by reset and checked in update. createBody sets it back to 0 for each new body.
     */
    protected int hits;

    /**
     * 0 near the ground and 1 above it. For any other value draw shows only the rider.
     */
    public int pose;

    //mode
    private Mode runMode;

    //clock
    private float elapsed;

    /**
     * Starts at 3.5 and changes only inside update's x-position steps.
     */
    private float targetSpeed = 3.5f;

    public Piggy(World world, GameWorld game) {
        super(world, game);

        elapsed = 0f;
    }

    @Override
    public final Hazards.Hazard getType() {
        return Hazards.Hazard.GOLDEN_BUCKET;
    }

    @Override
    protected final void createBody() {
        // hits, pose, runMode and elapsed are all cleared here, so a new body starts a fresh run.
        hits = 0;
        pose = 1;

        runMode = Mode.normal;

        this.body = BodyFactory.createEditorBody(world, BodyDef.BodyType.DynamicBody, "data/piggy", "piggyrun");
        body.setFixedRotation(true);

        elapsed = 0f;
    }

    @Override
    public final void update(float delta) {
        //Only in state 12
        if (ActorManager.currentState == 12) {
            elapsed += delta;

            bounds.set(body.getPosition().x - 0.9f, body.getPosition().y - 0.5f, 1.8f, 1.0f);

            // Recomputed on every update in state 12: below 1.74 gives pose 0, anything else gives
            // 1.
            if (body.getPosition().y < 1.74) {
                pose = 0;
            } else {
                pose = 1;
            }

            // The target rises by 0.5 every 150 units of x, up to 5.5 from 600. At exactly 150,
            // 300, 450, 600 or 750, and past 900, no branch matches and the previous target stays.
            if(body.getPosition().x < 150) {
                targetSpeed = 3.5f;
            } else if(body.getPosition().x > 150 && body.getPosition().x < 300) {
                targetSpeed = 4;
            } else if(body.getPosition().x > 300 && body.getPosition().x < 450) {
                targetSpeed = 4.5f;
            } else if(body.getPosition().x > 450 && body.getPosition().x < 600) {
                targetSpeed = 5;
            } else if(body.getPosition().x > 600 && body.getPosition().x < 750) {
                targetSpeed = 5.5f;
            } else if(body.getPosition().x > 750 && body.getPosition().x < 900) {
                targetSpeed = 5.5f;
            }

            // Dividing by 1.1 leaves slack. With a target of 4, the speed is reset only when it
            // drops below about 3.64, and only x changes while the vertical velocity is kept.
            if(body.getLinearVelocity().x < targetSpeed / 1.1f) {
                body.setLinearVelocity(targetSpeed, body.getLinearVelocity().y);
            }

            // Either of the first two pointers counts as holding. With none down, a constant
            // downward force of 2 is applied.
            if (!(Gdx.input.isTouched(0) || Gdx.input.isTouched(1))) {
                //Descent
                VectorConstants.scratchA.set(0, -2f);
                body.applyForceToCenter(VectorConstants.scratchA, true);
            } else {
                // While already rising faster than 0.3, the upward force drops to 5, otherwise it
                // is 20. Holding therefore pushes more gently once the piggy is moving up.
                if (body.getLinearVelocity().y > 0.3f) {
                    //Rise slower
                    VectorConstants.scratchA.set(0, 5);
                } else {
                    //Normal rise
                    VectorConstants.scratchA.set(0, 20);
                }

                body.applyForceToCenter(VectorConstants.scratchA, true);
            }
        }

        //After two hits, end the piggy run
        if (hits >= 2) {
            // This check runs in every state, not only state 12, and calls requestSwitch on every
            // update while hits is 2 or more.
            game.actorManager.requestSwitch();
        }
    }

    @Override
    public final void draw(SpriteBatch batch) {

        // Outside state 12 both poses draw the same run animation, picked by runMode. In state 12,
        // pose 0 plays the animated slam fall. Pose 1 plays the rise while moving up, or a still
        // fall frame at time 0 otherwise.
        switch (pose) {
            case 0:

                if (ActorManager.currentState == 12) {
                    batch.draw(Assets.piggySlamFall.frameAtTime(0, elapsed),
                            body.getPosition().x - 2.25f / 2,
                            body.getPosition().y - 1.50f / 2,
                            2.25f, 1.50f);
                } else {
                    if (runMode == Mode.normal) {
                        batch.draw(Assets.piggyRun.frameAtTime(0, elapsed),
                                body.getPosition().x - 3.05f / 2,
                                body.getPosition().y - 1.7f / 2,
                                3.05f, 1.7f);
                    } else {
                        batch.draw(Assets.piggyRunAlt.frameAtTime(0, elapsed),
                                body.getPosition().x - 3.05f / 2,
                                body.getPosition().y - 1.7f / 2,
                                3.05f, 1.7f);
                    }
                }
                break;
            case 1:

                if (ActorManager.currentState == 12) {

                    if (body.getLinearVelocity().y > 0) {
                        batch.draw(Assets.piggySlamRise.frameAtTime(0, elapsed),
                                body.getPosition().x - 2.25f / 2,
                                body.getPosition().y - 1.50f / 2,
                                2.25f, 1.50f);
                    } else {
                        batch.draw(Assets.piggySlamFall.frameAtTime(0, 0),
                                body.getPosition().x - 2.25f / 2,
                                body.getPosition().y - 1.50f / 2,
                                2.25f, 1.50f);
                    }
                } else {
                    if (runMode == Mode.normal) {
                        batch.draw(Assets.piggyRun.frameAtTime(0, elapsed),
                                body.getPosition().x - 3.05f / 2,
                                body.getPosition().y - 1.7f / 2,
                                3.05f, 1.7f);
                    } else {
                        batch.draw(Assets.piggyRunAlt.frameAtTime(0, elapsed),
                                body.getPosition().x - 3.05f / 2,
                                body.getPosition().y - 1.7f / 2,
                                3.05f, 1.7f);
                    }
                }
                break;
        }

        // The rider is drawn last, so it sits over the piggy. Its corner is 1.2/6 = 0.2 left of
        // and 1.8/3 = 0.6 below the body position, unlike the centred piggy sprites.
        batch.draw(Assets.piggyRider,
                body.getPosition().x - 1.2f / 6f,
                body.getPosition().y - 1.8f / 3f,
                1.2f, 1.8f);
    }

    @Override
    public final void reset() {
        // Counts a hit rather than restoring state. The second call makes update request a switch.
        hits++;
    }
}
