/*
 * Runs a timed teleport while ActorManager.currentState is 9. A gravity-free box body waits half a
 * second, moves right at 30 units per second, stops half a second before duration, and asks
 * actorManager to switch once duration has passed. phase drives both update and draw, which shows
 * an in beam, a lines strip or an out beam. createBody resets phase and recomputes duration from a
 * saved utility level. destroy removes the body and zeroes timer and the two beam animation
 * clocks.
 */
package quatador.games.jetpack.creature;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies.PhysicsActor;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class Teleporter extends PhysicsActor {

    //Duration in seconds
    public int duration = 2;

    public enum Phase {
        AnimationIn, Normal, AnimationOut
    }

    //The teleport phase
    private Phase phase;

    /**
     * Seconds counted while in state 9. It is zeroed only in destroy, not in createBody.
     */
    public float timer;

    public Teleporter(World world, GameWorld game) {
        super(world, game);

        bounds = new Rectangle();

        phase = Phase.AnimationIn;
    }

    @Override
    public final void update(float delta) {

        //Only in state 9
        if (ActorManager.currentState == 9) {
            timer += delta;

            // At most one phase change happens per update. For duration 3 the body moves from 0.5
            // s to 2.5 s, and requestSwitch fires after 3 s.
            switch (phase) {
                case AnimationIn:
                    //Start moving after 0.5 seconds
                    if (timer > 0.5f) {

                        // With gravity scale 0, this gives a straight horizontal run at 30 units
                        // per second.
                        body.setLinearVelocity(30, 0);
                        phase = Phase.Normal;
                    }
                    break;
                case Normal:
                    //Stop 0.5 seconds before the duration ends
                    if (timer > duration - 0.5f) {
                        body.setLinearVelocity(0, 0);

                        phase = Phase.AnimationOut;
                    }
                    break;
                case AnimationOut:
                    //Stop teleportation
                    if (timer > duration) {
                        game.actorManager.requestSwitch();
                    }
                    break;
            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch) {

        switch (phase) {
            case AnimationIn:
                // Both beams are centred on the body using the sprite's own width and height.
                Sprite beam = Assets.teleportIn.getKeyFrame(1);
                beam.setPosition(body.getPosition().x - (beam.getWidth() / 2), body.getPosition().y - (beam.getHeight() / 2));
                beam.draw(batch);
                break;
            // The lines strip is pinned at y 0 and drawn 20 by 12. It follows only the body's x,
            // offset left by 3.2.
            case Normal:
                //default draw the teleport lines image
                batch.draw(Assets.teleportLines.getKeyFrame(0), body.getPosition().x - 32f / 10f, 0, 20, 12);
                break;
            case AnimationOut:
                Sprite endbeam = Assets.teleportOut.getKeyFrame(1);
                endbeam.setPosition(body.getPosition().x - (endbeam.getWidth() / 2), body.getPosition().y - (endbeam.getHeight() / 2));
                endbeam.draw(batch);
                break;
        }
    }

    @Override
    public final void destroy() {
        if (body != null) {
            world.destroyBody(body);

            timer = 0f;

            // Clearing both beam stateTime values returns those animations to time zero for the
            // next teleport.
            Assets.teleportIn.stateTime = 0f;
            Assets.teleportOut.stateTime = 0f;
        }
    }

    @Override
    public final Hazard getType() {
        return Hazard.TELEPORTATION;
    }

    @Override
    protected final void createBody() {
        //Create a new Dynamic body
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody,
                1f, 1f, 1f, 0f, (short) 16, (short) 14, (short) 8, true);

        //Turn off gravity
        body.setGravityScale(0);

        // For example, a saved utility of 2 gives a duration of 6. The body then moves from 0.5 s
        // to 5.5 s, about 150 units at 30 per second. A utility of 0 gives 0, so the phases run
        // out on the updates right after 0.5 s.
        phase = Phase.AnimationIn;

        //Duration from the saved utility value
        duration = GameData.getInstance().getUtility(2) * 3;
    }
}
