/*
 * Fart is a gravity-free box body launched rightward at 15 units per second. While the actor
 * manager is in state 10, its update keeps the bounds rectangle centred on the body and adds up
 * elapsed time, and once that time passes the lifetime it asks the actor manager to switch.
 * createBody sets the lifetime from stored utility data, and destroy removes the body and clears
 * the timer.
 */
package quatador.games.jetpack.creature;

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

public final class Fart extends PhysicsActor {

    private float timer;
    /**
     * The default of 5 seconds holds only until createBody overwrites it.
     */
    public int lifetime = 5;

    public Fart(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 10
        if(ActorManager.currentState == 10) {

            // A 1 by 1 rectangle centred on the body: the position minus half the size on each
            // axis.
            this.bounds.set(body.getPosition().x - 0.5f, body.getPosition().y - 0.5f, 1.f, 1.f);

            this.timer += delta;

            // The timer is not cleared here, so requestSwitch is called on every update after the
            // lifetime until destroy clears it.
            if (this.timer > this.lifetime) {
                this.game.actorManager.requestSwitch();
            }

        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        batch.draw(Assets.FART_FRONT.advanceFrame(0), body.getPosition().x - 1.1250f, body.getPosition().y - 0.75f, 2.25f, 1.5f);
        // The back frame is the same size as the front one, shifted 1.6875 units further left, so
        // the two overlap by 0.5625.
        batch.draw(Assets.FART_BACK.advanceFrame(0), body.getPosition().x - 2.8125f, body.getPosition().y - 0.75f, 2.25f, 1.5f);
    }

    @Override
    public final void destroy() {
        if (this.body != null) {
            this.world.destroyBody(this.body);
            this.timer = 0;
            this.body = null;
        }
    }

    @Override
    public final Hazard getType() {
        return Hazard.FART;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 0.4f, 1.25f, 1.f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        // With gravity scale zero, gravity does not pull it down, so it keeps this horizontal
        // velocity unless something else acts on it.
        this.body.setGravityScale(0.f);
        this.body.setLinearVelocity(15.f, 0.f);
        // Lifetime is 3 seconds per level of utility 1, plus 3. Level 0 gives 3 and level 2 gives
        // 9.
        this.lifetime = (GameData.getInstance().getUtility(1) * 3) + 3;
    }
}
