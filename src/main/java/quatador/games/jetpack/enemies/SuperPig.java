/*
 * SuperPig is a gravity-free fixed-rotation box that flies right at 16, with its sound playing
 * from creation until destroy. While the actor manager is in state 2, it keeps its bounds on the
 * body. Once its timer passes 5 seconds, it clears the timer and asks the actor manager to switch.
 * It reads no input.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.level.Hazards.Hazard;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

public final class SuperPig extends PhysicsActor {

    private float timer;
    private final int limit = 5;

    public SuperPig(World world, GameWorld game) {
        super(world, game);
        this.bounds = new Rectangle();
    }

    @Override
    public final Hazard getType() {
        return Hazard.SUPER_PIG;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 2.2625f, 1.4f, 0.1f, 0.f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(16.f, 0.f);
        this.body.setGravityScale(0.f);
        Sounds.play(Sounds.superPig);
    }

    @Override
    public final void update(float delta) {
        // only active while the actor manager is in state 2
        if (ActorManager.currentState == 2) {

            // The bounds are 4.525 by 2.8, centred on the body and the same size as the sprite,
            // but the sprite is drawn about 0.754 further left.
            this.bounds.set(body.getPosition().x - 2.2625f, body.getPosition().y - 1.4f, 4.5250f, 2.8f);
            this.timer += delta;

            if (this.timer > limit) {

                this.timer = 0;
                this.game.actorManager.requestSwitch();

            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // The backdrop follows the pig horizontally and is drawn from y 0, starting 3.2 to its
        // left.
        batch.draw(Assets.SUPER_PIG_BACKDROP.frameAtTime(0, this.timer), body.getPosition().x- 3.2f, 0, 20, 12);
        batch.draw(Assets.SUPER_PIG.frameAtTime(0, this.timer), body.getPosition().x - 3.0166667f, body.getPosition().y - 1.4f, 4.5250f, 2.8f);
    }

    @Override
    public final void destroy() {
        super.destroy();
        Sounds.stop(Sounds.superPig);
    }
}
