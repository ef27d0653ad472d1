/*
 * Builds Box2D bodies of several shapes in a given world, reusing one shared body definition, two
 * shared fixture definitions and two shared shape objects across all calls. Each method sets the
 * body type, creates the body, then overwrites the fixture fields it cares about before attaching
 * the fixture. Any field a method does not set keeps the value from the previous call, so the
 * order of calls can change results. The collision filters place bodies in categories 4, 8 and 16,
 * with some categories chosen by the caller.
 */
package quatador.games.jetpack.support;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class BodyFactory {

    /**
     * Public and not final, so a caller can set position or other fields before a create call;
     * those settings then carry into every later body until changed.
     */
    public static BodyDef bodyDef = new BodyDef();
    public static final FixtureDef fixtureDef = new FixtureDef(), boxFixtureDef = new FixtureDef();
    private static final CircleShape circleShape = new CircleShape();
    private static final PolygonShape boxShape = new PolygonShape();

    public static Body createChainBody(World world, BodyType bodyType, Vector2[] vertices) {
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);
        // A new chain is made on each call and disposed once the fixture exists, since Box2D
        // copies the shape into the fixture.
        ChainShape chain = new ChainShape();
        chain.createChain(vertices);

        BodyFactory.fixtureDef.isSensor = false;
        BodyFactory.fixtureDef.density = 1F;
        BodyFactory.fixtureDef.restitution = 0;
        BodyFactory.fixtureDef.friction = 0;
        // Chain bodies are category 8; Box2D only lets two fixtures touch when each one's mask
        // includes the other's category.
        BodyFactory.fixtureDef.filter.categoryBits = (1 << 3);
        BodyFactory.fixtureDef.filter.maskBits = (1 << 1 | 1 << 2 | 1 << 4); // 22
        BodyFactory.fixtureDef.shape = chain;
        body.createFixture(BodyFactory.fixtureDef);

        chain.dispose();
        return body;
    }

    public static Body createLoadedBody(World world, BodyType bodyType, FileHandle bodyFile,
            String bodyName) {
        BodyEditorLoader loader = new BodyEditorLoader(bodyFile);
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);

        // A sensor reports contacts but has no collision response; with category 4 and mask 16 it
        // only registers against category-16 fixtures.
        BodyFactory.fixtureDef.isSensor = true;
        BodyFactory.fixtureDef.density = .1F;
        BodyFactory.fixtureDef.restitution = 0;
        BodyFactory.fixtureDef.friction = 0;
        BodyFactory.fixtureDef.filter.categoryBits = (1 << 2);
        BodyFactory.fixtureDef.filter.maskBits = (1 << 4);

        // The last argument scales the outline from the editor file, here 4.65 * 0.5 = 2.325 world
        // units.
        loader.attachFixture(body, bodyName, BodyFactory.fixtureDef, 4.65f * .5f);

        return body;
    }

    public static Body createEditorBody(World world, BodyType bodyType, String jsonFile, String bodyName) {
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal(jsonFile));
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);

        boxShape.setAsBox(0.9f, 0.75f);
        BodyFactory.boxFixtureDef.isSensor = false;
        BodyFactory.boxFixtureDef.density = .4F;
        BodyFactory.boxFixtureDef.restitution = 0;
        BodyFactory.boxFixtureDef.friction = 0;
        // Fixtures that share a positive group index always collide, whatever their masks say.
        BodyFactory.boxFixtureDef.filter.groupIndex = 8;
        BodyFactory.boxFixtureDef.filter.categoryBits = (1 << 4);
        BodyFactory.boxFixtureDef.filter.maskBits = (1 << 1 | 1 << 2 | 1 << 3); // 14
        BodyFactory.boxFixtureDef.shape = boxShape;
        loader.attachFixture(body, bodyName, BodyFactory.boxFixtureDef, 1.8f);
        return body;
    }

    public static Body createBoxBody(World world, BodyType bodyType, float boxWidth, float boxHeight,
                                     float density, float friction, short categoryBits, short maskBits, short groupIndex,
                                     boolean isSensor) {
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);

        // Box2D takes half-extents, so a width of 2 and a height of 1 give setAsBox(1, 0.5).
        BodyFactory.boxShape.setAsBox(boxWidth / 2f, boxHeight / 2f);
        BodyFactory.boxFixtureDef.density = density;
        BodyFactory.boxFixtureDef.restitution = 0;
        // Every field of boxFixtureDef is set in this method, so nothing from an earlier call
        // leaks into this body.
        BodyFactory.boxFixtureDef.filter.groupIndex = groupIndex;
        BodyFactory.boxFixtureDef.filter.categoryBits = categoryBits;
        BodyFactory.boxFixtureDef.filter.maskBits = maskBits;
        BodyFactory.boxFixtureDef.isSensor = isSensor;
        BodyFactory.boxFixtureDef.friction = friction;
        BodyFactory.boxFixtureDef.shape = BodyFactory.boxShape;
        body.createFixture(BodyFactory.boxFixtureDef);
        return body;
    }

    public static Body createPolygonBody(World world, BodyType bodyType, Vector2[] vertices) {
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);

        // Box2D requires a convex polygon of at most 8 vertices here.
        BodyFactory.boxShape.set(vertices);
        // groupIndex is not set here, so it keeps whatever the last user of fixtureDef left.
        BodyFactory.fixtureDef.isSensor = false;
        BodyFactory.fixtureDef.density = 4F;
        BodyFactory.fixtureDef.restitution = 0f;
        BodyFactory.fixtureDef.friction = 0f;
        BodyFactory.fixtureDef.filter.categoryBits = (1 << 4);
        BodyFactory.fixtureDef.filter.maskBits = (1 << 1 | 1 << 2 | 1 << 3);
        BodyFactory.fixtureDef.shape = BodyFactory.boxShape;
        body.createFixture(BodyFactory.fixtureDef);

        return body;
    }

    public static Body createCircleBody(World world, BodyType bodyType, float bounce, float circleRadius, float density,
            short categoryBits, short maskBits, boolean isSensor) {
        BodyFactory.bodyDef.type = bodyType;
        Body body = world.createBody(BodyFactory.bodyDef);

        BodyFactory.circleShape.setRadius(circleRadius);
        BodyFactory.boxFixtureDef.density = density;
        BodyFactory.boxFixtureDef.isSensor = isSensor;
        BodyFactory.boxFixtureDef.friction = 0;
        BodyFactory.boxFixtureDef.restitution = bounce;
        // Fixtures in the same negative group never collide with each other, whatever their masks
        // say.
        BodyFactory.boxFixtureDef.filter.groupIndex = -1;
        BodyFactory.boxFixtureDef.filter.categoryBits = categoryBits;
        BodyFactory.boxFixtureDef.filter.maskBits = maskBits;
        BodyFactory.boxFixtureDef.shape = BodyFactory.circleShape;
        body.createFixture(BodyFactory.boxFixtureDef);

        return body;
    }
}
