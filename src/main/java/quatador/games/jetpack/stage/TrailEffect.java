/*
 * Plays a short pulse effect. start switches it on, records the current actor's body position as
 * the wave centre and plays a sound. While active, update adds up time and, after 0.4 s, reset
 * switches the effect off and drops every added point. render draws a circle animation centred on
 * each point, plus a wave that scales up with time about the centre. addPoint stores the given
 * vector itself, and points added while inactive wait for the next active cycle.
 */
package quatador.games.jetpack.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.Sounds;
import quatador.games.jetpack.enemies.ActorManager;

import java.util.ArrayList;

public final class TrailEffect {

    //Current time
    private float time;

    //Collection of points
    private ArrayList<Vector2> points;

    //Flag
    private boolean active;

    //Center of the wave
    private final Vector2 center;

    public TrailEffect() {
        center = new Vector2();
        points = new ArrayList<Vector2>();

        reset();
    }

    private void reset() {
        //Reset timer
        this.time = 0f;

        //Set deactivated
        this.active = false;

        //Clear contents
        this.points.clear();
    }

    public final void addPoint(Vector2 vector) {
        this.points.add(vector);
    }

    public final void update(float delta) {
        if(active) {
            //Append time
            time += delta;

            // When the effect stops, the wave has reached scale 12 × 0.4 = 4.8, about 66 units
            // across.
            if(time > 0.4f) {
                reset();
            }
        }
    }

    public final void render(SpriteBatch batch) {
        if(active) {
            //Render circles
            for(int i = 0; i < points.size(); i++) {
                batch.draw(Assets.trailCircle.frameAtTime(1, time),
                        points.get(i).x - 1.9625f,
                        points.get(i).y - 1.9375f,
                        3.925f,
                        3.875f);
            }

            //Center image is the wave
            batch.draw(Assets.trailWave.getKeyFrame(0),
                    center.x - 6.875f,
                    center.y - 6.875f,
                    6.875f,
                    6.875f, 
                    13.75f,
                    13.75f,
                    12 * time,
                    12 * time, 0);
        }
    }

    public final void start() {
        active = true;
        // Needs ActorManager.current to be set. set copies the coordinates, so the centre stays
        // where the actor was at start.
        center.set(ActorManager.current.body.getPosition());

        //Sound
        Sounds.play(Sounds.emp);
    }
}
