/*
 * Base for actors backed by one Box2D body: subclasses supply createBody, update and draw, while
 * place and destroy handle the body's life in the world. bounds stays null unless a subclass sets
 * it.
 */
package quatador.games.jetpack.enemies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.world.GameWorld;

public abstract class PhysicsActor implements GameObject {

    public Body body;
    protected World world;
    protected GameWorld game;
    public Rectangle bounds;

    public PhysicsActor(World world, GameWorld game) {
        this.world = world;
        this.game = game;
        bounds = null;
    }

    /**
     * The transform comes after createBody, so any position used while creating the body is
     * replaced by (x, y) at angle 0.
     */
    public void place(float x, float y){
        createBody();
        body.setUserData(this);
        body.setTransform(x, y, 0.0f);
    }

    @Override
    public void reset() {

    }

    /**
     * The null check makes repeat calls do nothing.
     */
    public void destroy() {
        if (body != null) {
            world.destroyBody(body);
            body = null;
        }
    }

    protected abstract void createBody();


    public abstract void update(float delta);

    public abstract void draw(SpriteBatch batch);


}
