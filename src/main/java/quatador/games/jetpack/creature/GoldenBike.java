/*
 * GoldenBike builds a rideable bike from a polygon chassis and two circular wheels, each joined to
 * the chassis by a motorized revolute joint, with all three moving right at 4.5. While the actor
 * manager is in state 8, it keeps a bounds box on the chassis, launches upward on a tap only when
 * both wheels are low, and advances the chassis animation time. On any counted hit it finishes the
 * live hazards and switches to game state 1. destroy removes both wheels before the chassis.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.support.VectorConstants;
import quatador.games.jetpack.world.GameWorld;

public final class GoldenBike extends BaseGoldenEnemy {

    public Body rearWheel = null;
    public Body frontWheel = null;
    public float width = 3.25f;
    public float height = 2.05f;
    /**
     * One joint definition is reused for both wheel joints. createJoint builds a joint from the
     * definition's current values, so the second setup does not change the first joint.
     */
    RevoluteJointDef joint = new RevoluteJointDef();
    private float animTime;

    /**
     * The chassis outline in body-local units, built from width and height: a flat base at
     * -height/2, a step at -height/4 at both ends, and a peak at (-width/6, height/2.5). With the
     * defaults the peak is at about (-0.542, 0.82) and the base spans -1.625 to 1.625. Field
     * initializers run in order, so width and height must stay declared above this array.
     */
    private Vector2[] vertices = {
            new Vector2(width / 2, -height / 4),	// ...v1
            new Vector2(-width / 6, height/2.5f),		// ...v2
            new Vector2(-width / 2, -height / 4),	// ...v3
            new Vector2(-width / 2, -height / 2),	// ...v4
            new Vector2(width / 2, -height / 2)		// ...v5
    };

    public GoldenBike(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.GOLDEN_BIKE;
    }

    @Override
    public final void place(float x, float y) {
        super.place(x, y);
        // The wheels sit 1.4 left and right of the chassis and 0.75 below it, matching the joint
        // anchors. The wheel fields are only assigned in createBody, so that must have run before
        // this.
        this.frontWheel.setTransform((x + 1.4f), (y - 0.75f), 0f);
        this.rearWheel.setTransform((x - 1.4f), (y - 0.75f), 0f);
        this.animTime = 0;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createPolygonBody(this.world, BodyDef.BodyType.DynamicBody, this.vertices);
        this.frontWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0.f, 0.4f, 0.9f, (short) 16, (short) 14, false);
        this.rearWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0.f, 0.4f, 0.9f, (short) 16, (short) 14, false);

        this.joint.bodyA = this.body;
        this.joint.bodyB = this.frontWheel;
        this.joint.collideConnected = false;
        this.joint.localAnchorA.set(1.4f, -0.75f);
        this.joint.localAnchorB.set(0.f, 0.f);
        this.joint.enableMotor = true;
        this.world.createJoint(this.joint);

        this.joint.bodyA = this.body;
        this.joint.bodyB = this.rearWheel;
        this.joint.collideConnected = false;
        this.joint.localAnchorA.set(-1.4f, -0.75f);
        this.joint.localAnchorB.set(0.f, 0.f);
        this.joint.enableMotor = true;
        this.world.createJoint(this.joint);

        // All three bodies get the same starting velocity, so the joined parts begin moving
        // together.
        this.body.setLinearVelocity(4.5f, 0.f);
        this.frontWheel.setLinearVelocity(4.5f, 0.f);
        this.rearWheel.setLinearVelocity(4.5f, 0.f);
    }

    @Override
    public final void destroy() {
        // Wheels go first, each nulled so a repeat destroy skips it, then super removes the
        // chassis.
        if (this.frontWheel != null) this.world.destroyBody(this.frontWheel);
        this.frontWheel = null;
        if (this.rearWheel != null) this.world.destroyBody(this.rearWheel);
        this.rearWheel = null;
        super.destroy();
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 8
        if(ActorManager.currentState == 8) {

            // With the defaults the box is about 2.167 wide and 1.64 tall, starting at x-1.083 and
            // y-1.025. It is narrower than the chassis.
            this.bounds.set(body.getPosition().x - (width / 3), body.getPosition().y - height / 2, (width / 1.5f), height / 1.25f);

            // jump only when both wheels are on the ground
            if (this.frontWheel.getPosition().y < 1.22f && this.rearWheel.getPosition().y < 1.22f) {
                if (Gdx.input.justTouched()) {
                    // The upward impulse of 60 is applied 0.08 left of the chassis centre, so it
                    // also adds a small turn.
                    VectorConstants.scratchA.set(0.f, 60 );
                    VectorConstants.scratchC.set(this.body.getPosition().x - 0.08f, this.body.getPosition().y);
                    this.body.applyLinearImpulse(VectorConstants.scratchA, VectorConstants.scratchC, true);
                }
            }

            this.animTime += delta;

            // The first hit clears the live hazards and switches to game state 1.
            if (this.hits > 0) {
                this.game.distanceTracker.spawner.finishActive();
                this.game.actorManager.switchTo(1);
            }

        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        batch.draw(Assets.REAR_WHEEL, this.rearWheel.getPosition().x - 0.4f, this.rearWheel.getPosition().y - 0.4f, 0.4f, 0.4f, 0.8f, 0.8f, 1, 1, GameWorld.elapsedTime);
        // The chassis frame follows animTime, which place resets, while both wheels rotate by the
        // global elapsed time.
        Sprite sprite = Assets.BIKE.getKeyFrameAtTime(animTime);
        sprite.setPosition(body.getPosition().x - width / 2, body.getPosition().y - height / 2);
        // The body angle is in radians, but the sprite rotation takes degrees.
        sprite.setRotation((float) Math.toDegrees(body.getAngle()));
        sprite.draw(batch);
        batch.draw(Assets.FRONT_WHEEL, this.frontWheel.getPosition().x - 0.375f, this.frontWheel.getPosition().y - 0.375f, 0.375f, 0.375f, 0.75f, 0.75f, 1, 1, GameWorld.elapsedTime);
    }

    @Override
    public final void reset() {
        this.hits++;
    }
}
