/*
 * GoldenApe is a rideable fixed-rotation box that starts moving at (8, 3) and plays the ape sound
 * when created. While the actor manager is in state 13, each update pushes it vertically by
 * impulse, a tap reverses the push, and the bounds follow the body. Any counted hit finishes the
 * live hazards and hands control to game state 3. Drawing picks a high, low or middle animation
 * from the body's height.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class GoldenApe extends BaseGoldenEnemy {

    /**
     * The sign gives the push direction, 1 up and -1 down. Neither this class nor the base place
     * resets it, so the direction carries over between placements.
     */
    public float impulse = 1;

    public GoldenApe(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.GOLDEN_APE;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.47f, 2.875f, 1.f, 0.f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(8.f, 3.f);
        Sounds.play(Sounds.ape);
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 13
        if(ActorManager.currentState == 13) {

            VectorConstants.scratchA.set(0.f, impulse);
            // The box is 3.675 wide and 2.3 tall but starts 1.225 left of centre, so it spans
            // x-1.225 to x+2.45 and reaches further right than left.
            this.bounds.set(body.getPosition().x - 1.2250f, body.getPosition().y - 1.1500f, 3.6750f, 2.3000f);
            this.body.applyLinearImpulse(VectorConstants.scratchA, this.body.getPosition(), true);

            // a tap flips the vertical push direction
            if(Gdx.input.justTouched()) {
                impulse *= -1;
            }

            // The first hit ends the ride by clearing the live hazards and switching to game state 3.
            // This update does not call the base update, so the two-hit destroy never runs from
            // here.
            if (this.hits > 0) {
                this.game.distanceTracker.spawner.finishActive();
                this.game.actorManager.switchTo(3);
            }

        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // Above y 9 and below y 3, separate frames are drawn and the middle animation's elapsed
        // time is zeroed, so that animation starts over from time zero when the ape comes back
        // into the middle band.
        if (this.body.getPosition().y > 9.f) {
            batch.draw(Assets.GOLDEN_APE_HIGH.advanceFrame(0), this.body.getPosition().x - 1.5625f, this.body.getPosition().y - 2.0500f, 3.1250f, 4.1000f);
            Assets.GOLDEN_APE.elapsed = 0;
        } else if (this.body.getPosition().y < 3.f) {
            batch.draw(Assets.GOLDEN_APE_LOW.advanceFrame(0), this.body.getPosition().x - 2.4125f, this.body.getPosition().y - 1.6500f, 4.8250f, 3.3000f);
            Assets.GOLDEN_APE.elapsed = 0;
        } else {
            batch.draw(Assets.GOLDEN_APE.advanceFrame(1), body.getPosition().x - 1.8375f, body.getPosition().y - 1.9375f, 3.675f, 3.875f);
        }
    }
}
