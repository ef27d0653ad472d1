/*
 * Keeps a list of warning markers, each holding a position and a region chosen when it is added.
 * update drops markers that fall behind the current form, render draws the rest sized from their
 * pixels, and reset empties the list for a new run. update reads ActorManager.current, so a form
 * must exist before it runs.
 */
package quatador.games.jetpack.stage.markers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.stage.markers.shapes.MarkerType;

import java.util.ArrayList;

/**
 * Markers the spawner lays out ahead of its hazards, drawn in world units.
 */
public final class WarningMarkers {

    private static final class Marker {
        float x, y;
        TextureRegion region;
    }

    private final ArrayList<Marker> markers = new ArrayList<Marker>();

    /**
     * A null type gives the plain marker.
     */
    public final void add(float x, float y, MarkerType type) {
        Marker marker = new Marker();
        marker.x = x;
        marker.y = y;
        // The ordinal indexes the atlas shapes: CROSS, with ordinal 2, draws markerShapes[2].
        // Reordering the enum changes which shape each constant draws.
        marker.region = type == null ? Assets.warningMarker : Assets.markerShapes[type.ordinal()];
        markers.add(marker);
    }

    public final void update(float delta) {
        // Markers go once they are more than 10 units behind the player, as hazards do.
        for (int i = markers.size() - 1; i >= 0; i--) {
            // Walking the list backwards keeps the indexes valid while removing. For example, a
            // marker at x 30 is removed once the player passes x 40.
            if (markers.get(i).x + 10f < ActorManager.current.body.getPosition().x) {
                markers.remove(i);
            }
        }
    }

    public final void render(SpriteBatch batch) {
        for (Marker marker : markers) {
            // x and y are the bottom-left corner, and a 40x80 px region is drawn 1 unit wide and 2
            // units tall.
            batch.draw(marker.region, marker.x, marker.y,
                    marker.region.getRegionWidth() / 40f, marker.region.getRegionHeight() / 40f);
        }
    }

    public final void reset() {
        markers.clear();
    }
}
