/*
 * Rocket is a fixed-rotation box that moves right at 12 and plays the rocket sound when created.
 * While the actor manager is in state 7, it keeps its bounds on the body and lifts while either of
 * the first two pointers is held. After more than 5 seconds it resets its timer, stops the sound
 * and asks the actor manager to switch.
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
import quatador.games.jetpack.world.GameWorld;

public final class Rocket extends PhysicsActor {

    private float timer;
    private final int limit = 5;

    public Rocket(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.ROCKET;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 2.5333334f, 1.3666667f, 0.1f, 0.f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(12.f, 0.f);
        Sounds.play(Sounds.rocket);
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 7
        if (ActorManager.currentState == 7) {

            this.bounds.set(body.getPosition().x - 1.9f, body.getPosition().y - 1.025f, 3.8f, 2.05f);
            this.timer += delta;

            // Checking pointers 0 and 1 lets a second finger keep the lift going. The upward force
            // of 3 is applied on every update while a pointer is held.
            if (Gdx.input.isTouched(0) || Gdx.input.isTouched(1)) {
                this.body.applyForceToCenter(0, 3, true);
            }

            if (this.timer > limit) {
                this.timer = 0;
                Sounds.stop(Sounds.rocket);
                this.game.actorManager.requestSwitch();
            }

        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // The 20 by 12 backdrop is drawn from y 0 and follows the rocket horizontally, starting
        // 3.2 to its left.
        batch.draw(Assets.ROCKET_BACKDROP.frameAtTime(0, this.timer), body.getPosition().x - 3.2f, 0, 20, 12);
        batch.draw(Assets.ROCKET.frameAtTime(0, this.timer), body.getPosition().x - 1.9f, body.getPosition().y - 1.025f, 3.8f, 2.05f);
    }
}
