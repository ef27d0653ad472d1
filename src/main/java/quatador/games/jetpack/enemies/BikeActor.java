/*
 * Motorbike actor, active while currentState is 1, made of a polygon hull and two circle wheel
 * bodies joined to it by revolute joints. place builds all three bodies, lines the wheels up with
 * the joint anchors and starts them moving together. update allows a tap to launch the hull upward
 * only when both wheels are near the ground, and presses the hull down while airborne. destroy
 * removes all three bodies and stops the bike sound.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class BikeActor extends PhysicsActor {

    private float stateTime;
    private Body rearWheel = null;
    private Body frontWheel = null;

    private RevoluteJointDef axleDef = new RevoluteJointDef();
    /**
     * Hull outline in body-local units: flat bottom at y -1.025, spanning x -1.625 to 1.625, which
     * matches the 3.25 by 2.05 sprite drawn around the body centre.
     */
    private Vector2[] hullVertices = new Vector2[]{new Vector2(1.625f, -0.5125f),
            new Vector2(-0.541666666667f, 0.82f), new Vector2(-1.625f, -0.5125f),
            new Vector2(-1.625f, -1.025f), new Vector2(1.625f, -1.025f)
    };
    /**
     * Set by a jump and cleared on the first frame both wheels are back below the ground line.
     */
    boolean boosting = false;

    public BikeActor(World world, GameWorld game) {
        super(world, game);
        bounds = new Rectangle();
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.BIKE;
    }

    @Override
    public void place(float x, float y) {
        super.place(x, y);
        stateTime = 0;
        // super.place has already created the bodies; the wheels are moved onto the joint anchors
        // (±1.4, -0.75) so the joints start unstretched, e.g. placing at (5, 3) puts the wheels at
        // (6.4, 2.25) and (3.6, 2.25).
        frontWheel.setTransform(x + 1.4f, y - 0.75f, 0.0f);
        rearWheel.setTransform(x - 1.4f, y - 0.75f, 0.0f);
        // All three bodies get the same forward speed so the joints do not pull them apart on the
        // first step.
        body.setLinearVelocity(5.5f, 0.0f);
        frontWheel.setLinearVelocity(5.5f, 0.0f);
        rearWheel.setLinearVelocity(5.5f, 0.0f);
        body.setFixedRotation(true);

        Sounds.play(Sounds.bike);
    }

    @Override
    protected void createBody() {
        body = BodyFactory.createPolygonBody(world, BodyDef.BodyType.DynamicBody,
                hullVertices);
        frontWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody,
                0.0f, 0.4f, 0.9f,
                (short) 16, (short) 14, false);
        rearWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody,
                0.0f, 0.4f, 0.9f,
                (short) 16, (short) 14, false);

        // One definition serves both axles, so every field is set again before the second
        // createJoint; collideConnected false stops each wheel from colliding with the hull.
        axleDef.bodyA = body;
        axleDef.bodyB = frontWheel;
        axleDef.collideConnected = false;
        axleDef.localAnchorA.set(1.4f, -0.75f);
        axleDef.localAnchorB.set(0, 0);
        axleDef.enableMotor = true;
        world.createJoint(axleDef);

        axleDef.bodyA = body;
        axleDef.bodyB = rearWheel;
        axleDef.collideConnected = false;
        axleDef.localAnchorA.set(-1.4f, -0.75f);
        axleDef.localAnchorB.set(0, 0);
        axleDef.enableMotor = true;
        world.createJoint(axleDef);
    }

    @Override
    public void update(float delta) {
        if (ActorManager.currentState == 1) {
            stateTime += delta;
            bounds.set(body.getPosition().x - 1.0833334f, body.getPosition().y - 1.025f,
                    2.1666667f, 1.64f);
            // Both wheels below 1.32 counts as grounded, so a jump can only start from the ground,
            // never in the air.
            if (frontWheel.getPosition().y < 1.32f && rearWheel.getPosition().y < 1.32f) {
                // On the first grounded frame after a jump, all bodies go back to a steady 5.5
                // forward, dropping any vertical speed left from landing.
                if (boosting) {
                    boosting = false;
                    body.setLinearVelocity(5.5f, 0.0f);
                    frontWheel.setLinearVelocity(5.5f, 0.0f);
                    rearWheel.setLinearVelocity(5.5f, 0.0f);
                }
                if (Gdx.input.justTouched()) {
                    boosting = true;
                    VectorConstants.scratchA.set(0, 80.0f);
                    VectorConstants.scratchC.set(body.getPosition().x - 0.08f, body.getPosition().y);
                    body.applyLinearImpulse(VectorConstants.scratchA, VectorConstants.scratchC, true);
                }
            } else {
                // While airborne the hull gets an extra 60 downward each frame on top of gravity,
                // which keeps jumps short.
                body.applyForceToCenter(0, -60.0f, true);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // The wheel sprites spin by global elapsed time, not by the wheel bodies' angles, while
        // the hull sprite turns with the body angle about its centre.
        batch.draw(Assets.bikeRearWheel, rearWheel.getPosition().x - 0.4f, rearWheel.getPosition().y - 0.4f,
                0.4f, 0.4f, 0.8f, 0.8f, 1.0f, 1.0f, -GameWorld.elapsedTime * 3.0f);
        batch.draw(Assets.bikeAnimation.frameAtTime(0, stateTime),
                body.getPosition().x - 1.625f, body.getPosition().y - 1.025f,
                1.625f, 1.025f, 3.25f, 2.05f, 1.0f, 1.0f,
                (float) Math.toDegrees(body.getAngle()));
        batch.draw(Assets.bikeFrontWheel, frontWheel.getPosition().x - 0.375f,
                frontWheel.getPosition().y - 0.375f, 0.375f,
                0.375f, 0.75f, 0.75f, 1.0f, 1.0f,
                -GameWorld.elapsedTime * 3.0f);
    }

    @Override
    public void destroy() {
        // Box2D removes the joints together with the destroyed bodies, and the null checks make a
        // second destroy call do nothing for the wheels.
        super.destroy();
        if (rearWheel != null) {
            world.destroyBody(rearWheel);
            rearWheel = null;
        }
        if (frontWheel != null) {
            world.destroyBody(frontWheel);
            frontWheel = null;
        }

        Sounds.stop(Sounds.bike);
    }
}
