/*
 * Metal bird actor under normal gravity, active while currentState is 4, that the player keeps
 * aloft by tapping. Each frame update sorts the bird into low, rising or falling, and a tap pushes
 * it up by an amount chosen for that case. draw uses the same state to choose between animated
 * legs, an animated wing and head, or a still pose.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class MetalBirdActor extends PhysicsActor {

    /**
     * 0 near the ground (y below 1.8), 1 rising, 2 falling or level.
     */
    public int state;
    /**
     * flapTime drives the legs animation and only restarts in createBody; animTime drives the wing
     * and head and is also zeroed while falling.
     */
    private float flapTime = 0;
    private float animTime = 0.0f;

    public MetalBirdActor(World world, GameWorld game) {
        super(world, game);
        bounds = new Rectangle();
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.METAL_BIRD;
    }

    @Override
    protected void createBody() {
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody,
                3.1136363f, 1.5666666f, 0.8f,
                0.0f, (short) 16, (short) 14, (short) 1, false);

        body.setFixedRotation(true);

        // Forward speed is set only here; update changes the vertical motion alone.
        body.setLinearVelocity(5.5f, 0.0f);
        flapTime = 0;
        animTime = 0;
    }

    @Override
    public void update(float delta) {
        if (ActorManager.currentState == 4) {
            flapTime += delta;
            animTime += delta;
            bounds.set(body.getPosition().x - 1.7125f, body.getPosition().y - 1.175f,
                    3.425f, 2.35f);
            if (body.getPosition().y < 1.8f) {
                state = 0;
            } else if (body.getLinearVelocity().y > 0) {
                state = 1;
            } else {
                state = 2;
            }
            if (Gdx.input.justTouched()) {
                Sounds.play(Sounds.bird);
                switch (state) {
                    case 0:
                        // From the ground an impulse of 8 lifts the bird off.
                        VectorConstants.scratchA.set(0.0f, 8.0f);
                        body.applyLinearImpulse(VectorConstants.scratchA, body.getPosition(), true);
                        break;
                    case 1:
                        // While rising, a tap adds a force for a single step instead of an
                        // impulse, so the lift is 300 times the step time, e.g. 5 at a 1/60 s
                        // step.
                        body.applyForceToCenter(0, 300.0f, true);
                        break;
                    case 2:
                        // While falling, the larger impulse of 12 first has to cancel the downward
                        // speed.
                        VectorConstants.scratchA.set(0.0f, 12.0f);
                        body.applyLinearImpulse(VectorConstants.scratchA, body.getPosition(), true);
                        break;
                }
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        switch (state) {
            case 0:
                batch.draw(Assets.metalBirdBody,
                        body.getPosition().x - 1.7125f, body.getPosition().y - 1.175f,
                        3.425f, 2.35f);
                batch.draw(Assets.metalBirdWing,
                        body.getPosition().x - 0.9f, body.getPosition().y - 1.175f,
                        1.925f, 1.175f);
                batch.draw(Assets.metalBirdHead,
                        1.53f + body.getPosition().x, body.getPosition().y - 0.32f,
                        1.025f, 1.05f);
                batch.draw(Assets.metalBirdLegsAnimation.frameAtTime(0, flapTime),
                        body.getPosition().x - 1.5f, body.getPosition().y - 1.6f,
                        2.7f, 1.35f);
                break;
            case 1:
                batch.draw(Assets.metalBirdBody,
                        body.getPosition().x - 1.7125f, body.getPosition().y - 1.175f,
                        3.425f, 2.35f);
                batch.draw(Assets.metalBirdWingAnimation.frameAtTime(0, animTime),
                        body.getPosition().x - 0.9f, body.getPosition().y - 1.175f,
                        1.925f, 1.175f);
                batch.draw(Assets.metalBirdHeadAnimation.frameAtTime(0, animTime),
                        1.53f + body.getPosition().x, body.getPosition().y - 0.32f,
                        1.025f, 1.05f);
                break;
            case 2:
                batch.draw(Assets.metalBirdBody,
                        body.getPosition().x - 1.7125f, body.getPosition().y - 1.175f,
                        3.425f, 2.35f);
                batch.draw(Assets.metalBirdWing,
                        body.getPosition().x - 0.9f, body.getPosition().y - 1.175f,
                        1.925f, 1.175f);
                batch.draw(Assets.metalBirdHead,
                        1.53f + body.getPosition().x, body.getPosition().y - 0.32f,
                        1.025f, 1.05f);
                // Zeroing here makes the wing and head animations restart from their first frame
                // on the next climb.
                animTime = 0;
                break;
        }

    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
