/*
 * A rotating pickup that, once touched, removes itself and switches the actor manager to a mode
 * chosen by its variant. A contact only raises a flag. The next update destroys the box and calls
 * switchTo, so that work happens inside the game's update rather than during the contact. spawn
 * must run first, since it creates the body that render reads.
 */
package quatador.games.jetpack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

/**
 * Pickup whose variant chooses both the icon drawn and the switchTo argument; keep both
 * switches in step.
 */
public final class UtilityBox extends EnemyBase {

    private int variant;
    private boolean collected;

    public UtilityBox(World world, GameWorld levelState) {
        super(world, levelState);
    }

    @Override
    public void render(SpriteBatch batch) {
        if (active) {
            float x = body.getPosition().x;
            float y = body.getPosition().y;
            Assets.utilityRing.setPosition(x - (Assets.utilityRing.getWidth() * 0.5f),
                    y - (Assets.utilityRing.getHeight() * 0.5f));
            // The shared ring sprite turns 5 degrees per render call, so its spin speed follows
            // the frame rate.
            Assets.utilityRing.rotate(5f);
            Assets.utilityRing.draw(batch);
            switch (variant) {
                case 0:
                    // Subtracting half the sprite's size puts the icon's center on the body's
                    // position.
                    Assets.utilityIcon0.setPosition(x - (Assets.utilityIcon0.getWidth() * 0.5f),
                            y - (Assets.utilityIcon0.getHeight() * 0.5f));
                    Assets.utilityIcon0.draw(batch);
                    break;
                case 1:
                    Assets.utilityIcon1.setPosition(x - (Assets.utilityIcon1.getWidth() * 0.5f),
                            y - (Assets.utilityIcon1.getHeight() * 0.5f));
                    Assets.utilityIcon1.draw(batch);
                    break;
                case 2:
                    Assets.utilityIcon2.setPosition(x - (Assets.utilityIcon2.getWidth() * 0.5f),
                            y - (Assets.utilityIcon2.getHeight() * 0.5f));
                    Assets.utilityIcon2.draw(batch);
                    break;
            }
        }
    }

    public void spawn(int content, float x, float y) {
        // Values above 2 fall back to 0, so spawn(5) gives variant 0. A negative value is kept as
        // it is and matches no case in either switch, so no icon is drawn and no switch happens.
        variant = content > 2 ? 0 : content;
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody,
                1.5f, 1.5f, 0.01f,0, (short) 4,
                (short) 16, (short) 8, true);
        body.setUserData(this);
        body.setTransform(x, y, 0);
        activate();
        collected = false;
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.UTILITY_BOX;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (collected) {
            // The flag is cleared before destroy, so the pickup is handled once even if update
            // runs again.
            collected = false;
            destroy();
            switch (variant) {
                case 0:
                    levelState.actorManager.switchTo(10);
                    break;
                case 1:
                    levelState.actorManager.switchTo(9);
                    break;
                case 2:
                    levelState.actorManager.switchTo(12);
                    break;
            }
        }
    }

    @Override
    public void onContact() {
        // Repeated contacts before the next update leave the single flag set, so only one pickup
        // results.
        if (!collected) {
            collected = true;
        }
    }
}
