/*
 * Ape actor, active while currentState is 3, that ignores gravity and moves only by the velocity
 * update sets each frame. Every tap reverses verticalSpeed. The height band the ape is in picks
 * its horizontal speed and which of three animations draw uses.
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
import quatador.games.jetpack.world.GameWorld;

public final class GravityApeActor extends PhysicsActor {

    /**
     * 0 below height 3, 1 from 3 to 9, 2 above 9.
     */
    public int state;

    /**
     * Not reset by createBody, so the direction left from one run carries over to the next
     * placement.
     */
    public float verticalSpeed = 5.0f;

    private float animTime = 0.0f;

    public GravityApeActor(World world, GameWorld game) {
        super(world, game);
        bounds = new Rectangle();
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.GRAVITY_APE;
    }

    @Override
    protected void createBody() {
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody,
                1.47f, 2.875f, 1.0f,
                0.0f, (short) 16, (short) 14, (short) 1, false);

        body.setFixedRotation(true);
        // With gravity scale 0 the body keeps whatever velocity update sets.
        body.setGravityScale(0);
        body.setLinearVelocity(8.0f, 3.0f);


        // Played from createBody, so once per placement.
        Sounds.play(Sounds.ape);
        animTime = 0;
    }

    @Override
    public void update(float delta) {
        if (ActorManager.currentState == 3) {
            animTime += delta;
            bounds.set(body.getPosition().x - 1.225f, body.getPosition().y - 1.15f,
                    3.675f, 2.3f);
            // Height never reverses the direction, only taps do; for example, at y 10 the ape
            // moves at (8, verticalSpeed), and between 3 and 9 it slows to 7 horizontally.
            if (body.getPosition().y > 9) {
                state = 2;
                body.setLinearVelocity(8.0f, verticalSpeed);
            } else if (body.getPosition().y < 3) {
                state = 0;
                body.setLinearVelocity(8.0f, verticalSpeed);
            } else {
                state = 1;
                body.setLinearVelocity(7.0f, verticalSpeed);
            }
            // each tap flips the vertical direction
            if (Gdx.input.justTouched()) {
                verticalSpeed = -verticalSpeed;
            }
        }

    }

    @Override
    public void draw(SpriteBatch batch) {
        switch (state) {
            case 0:
                batch.draw(Assets.apeLowAnimation.frameAtTime(0, animTime),
                        body.getPosition().x - 2.4125f, body.getPosition().y - 1.65f,
                        4.825f, 3.3f);
                Assets.apeMidAnimation.stateTime = 0.0f;
                break;
            case 1:
                batch.draw(Assets.apeMidAnimation.getKeyFrameAtTime(animTime),
                        body.getPosition().x - 1.8375f, body.getPosition().y - 1.9375f,
                        3.675f, 3.875f);

                break;
            case 2:
                batch.draw(Assets.apeHighAnimation.frameAtTime(0, animTime),
                        body.getPosition().x - 1.5625f, body.getPosition().y - 2.05f,
                        3.125f, 4.1f);

                Assets.apeMidAnimation.stateTime = 0.0f;
                break;

        }

    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
