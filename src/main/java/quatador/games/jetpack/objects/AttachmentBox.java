/*
 * A level pickup built as a static physics body, drawn as a looping animation under an overlay
 * centered on the body. Each spawn records its content in state shared by all instances.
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

public final class AttachmentBox extends EnemyBase {

    /**
     * Because this is static, each spawn overwrites it for every box, so only the most recent
     * spawn's content and pickup flag are kept.
     */
    public static int attachedSlot;
    public static boolean pickedUp;

    public float width = 1.975f;
    public float height = 1.9f;

    public AttachmentBox(World world, GameWorld levelState) {
        super(world, levelState);
    }

    @Override
    public void render(SpriteBatch batch) {
        if (active) {
            batch.draw(Assets.attachmentAnimation.advanceFrame(0),
                    body.getPosition().x - 4.1f, body.getPosition().y - 3.8f, 8.15f, 7.475f);
            // The offsets are half the width and height, 1.975/2 and 1.9/2, so the overlay is
            // centered on the body.
            batch.draw(Assets.attachmentOverlay, body.getPosition().x - 0.9875f,
                    body.getPosition().y - 0.95f, width, height);
        }
    }

    public void spawn(int content, float x, float y) {
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody,
                width, height, 0.01f,0, (short) 4,
                (short) 16, (short) 8, true);
        // Storing the box as user data lets any code holding the body reach this object.
        body.setUserData(this);
        body.setTransform(x, y, 0);
        activate();
        attachedSlot = content;
        pickedUp = false;
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.ATTACHMENT_BOX;
    }
}
