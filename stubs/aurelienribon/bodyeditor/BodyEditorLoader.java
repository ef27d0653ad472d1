// Stand-in for the body-editor loader. It is not the original library: it reads this
// project's own plain JSON body format:
// { "bodies": { "<name>": [ [x0, y0, x1, y1, ...], ... ] } }
// Each polygon is a flat list of 3 to 8 convex vertices, centred on the body origin.
package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class BodyEditorLoader {
    private final JsonValue bodies;

    public BodyEditorLoader(FileHandle file) {
        bodies = new JsonReader().parse(file).get("bodies");
    }

    /** Adds one fixture per polygon of the named body, with vertices multiplied by scale. */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        JsonValue polygons = bodies == null ? null : bodies.get(name);
        if (polygons == null) {
            throw new RuntimeException("Body not found: " + name);
        }
        // Only polygon fixtures are made here; the body-editor library's own loader also adds a
        // circle fixture for each circle of the body.
        for (JsonValue polygon : polygons) {
            float[] vertices = polygon.asFloatArray();
            for (int i = 0; i < vertices.length; i++) {
                vertices[i] *= scale;
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
    }
}
