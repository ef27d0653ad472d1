/*
 * WoodenHorse is a rideable fixed-rotation box that moves right at 5, with its sound playing from
 * creation until destroy. While the actor manager is in state 5, it marks itself grounded or
 * airborne by height and jumps on a tap when grounded. When airborne and not rising fast, a held
 * touch makes it glide, and releasing pulls it down harder. It also resets its velocity whenever
 * forward speed drops below 4.7.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class WoodenHorse extends PhysicsActor {

    // 0: near the ground and able to jump, 1: in the air, 2: initial state
    public int state = 2;
    /**
     * Animation clock for the horse frames, reset in createBody.
     */
    private float timer = 0;

    public WoodenHorse(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.WOODEN_HORSE;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 3.02f, 2.2954545455f, 3.f, 0.f, (short) 16, (short) 14, (short) 1, false);
        this.body.setLinearVelocity(5.f, 0.f);
        this.body.setFixedRotation(true);
        Sounds.play(Sounds.woodHorse);
        this.timer = 0;
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 5
        if (ActorManager.currentState == 5) {

            this.timer += delta;
            this.bounds.set(body.getPosition().x - 1.8875f, body.getPosition().y - 1.2625f, 3.7750f, 2.5250f);

            // Below 2.2 the horse counts as grounded, and any glide ends because full gravity is
            // restored.
            if (body.getPosition().y < 2.2f) {
                this.state = 0;
                if (this.body.getGravityScale() < 0.6f) {
                    this.body.setGravityScale(1.f);
                }
            } else {
                this.state = 1;
                // Air control applies only when upward speed is below 1. Holding halves gravity
                // for a glide, and releasing restores full gravity and adds a downward force of
                // 80.
                if (this.body.getLinearVelocity().y < 1.f) {
                    if (Gdx.input.isTouched()) {
                        if (this.body.getGravityScale() > 0.6) {
                            this.body.setGravityScale(0.5f);
                        }
                    } else {
                        if (this.body.getGravityScale() < 0.6f) {
                            this.body.setGravityScale(1.f);
                        }
                        this.body.applyForceToCenter(0, -80, true);
                    }
                }
            }

            // Below 4.7 the whole velocity is set to (5, 0), so any vertical speed is cleared in
            // that step too.
            if (this.body.getLinearVelocity().x < 4.7f) {
                this.body.setLinearVelocity(5, 0);
            }

            // state was just set above, so the jump test uses this step's height. The jump is an
            // upward impulse of 80 at the centre.
            if (Gdx.input.justTouched() && this.state == 0) {
                VectorConstants.scratchB.set(0.f, 80.f);
                this.body.applyLinearImpulse(VectorConstants.scratchB, this.body.getPosition(), true);
            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        switch (this.state) {

            case 0: {
                batch.draw(Assets.WOODEN_HORSE.frameAtTime(0, this.timer), this.body.getPosition().x - 1.8875f, this.body.getPosition().y - 0.9000f, 3.7750f, 2.5250f);
            } break;

            case 1:{
                batch.draw(Assets.WOODEN_HORSE.frameAtTime(0, this.timer), this.body.getPosition().x - 1.8875f, this.body.getPosition().y - 0.9000f, 3.7750f, 2.5250f);
            } break;

            case 2:{
                batch.draw(Assets.WOODEN_HORSE.frameAtTime(0,this.timer), this.body.getPosition().x - 1.8875f, this.body.getPosition().y - 0.9000f, 3.7750f, 2.5250f);
            } break;
        }

        // Two wheels at x-1.55 and x+0.55 rotate by -4 times the global elapsed time in degrees,
        // so they spin clockwise.
        batch.draw(Assets.WHEEL, (body.getPosition().x - 1.5500f), body.getPosition().y - 1.4f, 0.375f, 0.375f, 0.75f, 0.75f, 1, 1, -(GameWorld.elapsedTime * 4.f));
        batch.draw(Assets.WHEEL, 0.550f + body.getPosition().x, body.getPosition().y - 1.4f, 0.375f, 0.375f, 0.75f, 0.75f, 1, 1, -(GameWorld.elapsedTime * 4.f));
    }


    @Override
    public final void destroy() {
        super.destroy();
        Sounds.stop(Sounds.woodHorse);
    }
}
