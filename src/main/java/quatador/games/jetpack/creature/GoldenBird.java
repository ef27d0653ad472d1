/*
 * GoldenBird is a rideable fixed-rotation box that moves right at 5.5 and flies by taps while the
 * actor manager is in state 11. Its update keeps the bounds on the body, runs a timer only while
 * the bird is at or above y 1.8, and turns each tap into a push whose kind depends on height and
 * vertical speed. Any counted hit finishes the live hazards and switches to game state 4. Drawing
 * picks a ground, rising or falling pose using the same height and speed tests.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class GoldenBird extends BaseGoldenEnemy {

    /**
     * Time spent airborne. It is zeroed whenever the bird is below 1.8, and it drives the flap
     * animation in draw.
     */
    private float timer;

    public GoldenBird(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.GOLDEN_BIRD;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 3.1136363634f, 1.5666666667f, 0.2f, 0.f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.timer = 0;
        this.body.setLinearVelocity(5.5f, 0.f);
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 11
        if(ActorManager.currentState == 11) {

            this.bounds.set(body.getPosition().x - 1.7125f, body.getPosition().y - 1.1750f, 3.4250f, 2.3500f);

            if (this.body.getPosition().y < 1.8f) {
                this.timer = 0;
            }else {
                this.timer += delta;
            }

            // On the ground a tap gives an impulse of 2. In the air, a tap while rising applies a
            // force of 100 for that physics step only, and a tap while falling or level gives an
            // impulse of 3.
            if (Gdx.input.justTouched()) {
                if (this.body.getPosition().y < 1.8f) {
                    VectorConstants.scratchA.set(0, 2);
                    body.applyLinearImpulse(VectorConstants.scratchA, this.body.getPosition(), true);
                }else {
                    if (body.getLinearVelocity().y > 0) {
                        body.applyForceToCenter(0, 100, true);
                    } else {
                        VectorConstants.scratchA.set(0, 3);
                        body.applyLinearImpulse(VectorConstants.scratchA, this.body.getPosition(), true);
                    }
                }
            }

            // The first hit clears the live hazards and switches to game state 4.
            if (this.hits > 0) {
                this.game.distanceTracker.spawner.finishActive();
                this.game.actorManager.switchTo(4);
            }

        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // Below 1.8 the bird shows its feet and beak. While rising it shows wings where the beak
        // would be. Otherwise it shows only the body and beak.
        if (this.body.getPosition().y < 1.8f) {
            batch.draw(Assets.BIRD_BODY, this.body.getPosition().x - 1.712500f, this.body.getPosition().y - 1.17500f, 3.425f, 2.35f);
            batch.draw(Assets.BIRD_FEET.advanceFrame(0), this.body.getPosition().x - 1.5f, this.body.getPosition().y - 1.6f, 2.7f, 1.35f);
            batch.draw(Assets.BIRD_BEAK, this.body.getPosition().x + 1.53f, this.body.getPosition().y - 0.32f, 1.025f, 1.05f);
        }else if (this.body.getLinearVelocity().y > 0) {
            batch.draw(Assets.BIRD_BODY, this.body.getPosition().x - 1.712500f, this.body.getPosition().y - 1.17500f, 3.425f, 2.35f);
            batch.draw(Assets.BIRD_WINGS.advanceFrame(0), this.body.getPosition().x + 1.53f, this.body.getPosition().y - 0.32f, 1.025f, 1.05f);
        }else {
            batch.draw(Assets.BIRD_BODY, this.body.getPosition().x - 1.712500f, this.body.getPosition().y - 1.17500f, 3.425f, 2.35f);
            batch.draw(Assets.BIRD_BEAK, this.body.getPosition().x + 1.53f, this.body.getPosition().y - 0.32f, 1.025f, 1.05f);
        }

        // The flap layer is drawn in every pose and timed by timer, so on the ground it is drawn
        // at time zero.
        batch.draw(Assets.BIRD_FLAP.frameAtTime(0, this.timer), this.body.getPosition().x - 1.2f, this.body.getPosition().y - 1.0f, 1.9250f, 1.1750f);
    }
}
