/*
 * A collectible that lives as a static Box2D body. Contact only raises a flag. The next update
 * then destroys the body, adds one to MenuScreen.bestCoins and plays the coin sound, so the world
 * is never changed while it steps.
 */
package quatador.games.jetpack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.level.Hazards;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.support.BodyFactory;
import quatador.games.jetpack.world.GameWorld;

/**
 * A coin along the run. It has the boxes' filter, so every form touches it.
 */
public final class Coin extends EnemyBase {

    /**
     * Raised by onContact during the physics step and consumed by the next update.
     */
    private boolean collected;

    public Coin(World world, GameWorld levelState) {
        super(world, levelState);
    }

    @Override
    public void render(SpriteBatch batch) {
        if (active) {
            // The body position is the coin's centre, so the 0.8 square is drawn starting 0.4 to
            // the left of and below it.
            batch.draw(Assets.coin, body.getPosition().x - 0.4f, body.getPosition().y - 0.4f, 0.8f, 0.8f);
        }
    }

    public void spawn(float x, float y) {
        // A new body is made on every spawn and is positioned afterwards by setTransform.
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody,
                0.8f, 0.8f, 0.01f, 0, (short) 4,
                (short) 16, (short) 8, true);
        // The user data lets contact handling find this coin and call its getType and onContact.
        body.setUserData(this);
        body.setTransform(x, y, 0);
        activate();
        // Cleared on every spawn so a flag left from an earlier life cannot collect the new coin
        // straight away.
        collected = false;
    }

    @Override
    public Hazards.Hazard getType() {
        return Hazards.Hazard.COIN;
    }

    /**
     * The body is destroyed here rather than in onContact, which runs while the world steps.
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        if (collected) {
            // Cleared first so this collection is counted once, even if update runs again before
            // the next contact.
            collected = false;
            destroy();
            MenuScreen.bestCoins++;
            Sounds.play(Sounds.coin);
        }
    }

    @Override
    public void onContact() {
        collected = true;
    }
}
