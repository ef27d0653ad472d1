package quatador.games.jetpack.scenery;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.ObstaclePatterns;

import java.util.ArrayList;

/**
 * Manages scenery based elements for the game. Windows and Boxes.
 */
public final class SceneryManager {
		
	// A list of the windows an boxes to add to the game.
	// They are never removed, only recycled indefinitely
	public ArrayList<Window> windows;
	public ArrayList<Box> boxes;
	
	/**
	 * Where the next window starts. Each spawn moves it right, so windows line up in order.
	 */
	private float cursor; // Window spawning helper. Where to next spawn the window.
	
	/**
	 * Create our pools of decorations.
	 */
	public SceneryManager() {
		windows = new ArrayList<Window>();
		boxes = new ArrayList<Box>();

        for (int i = 0; i < 4; i++) {
             windows.add(new Window());
        }

        for (int i = 0; i < 2; i++) {
            boxes.add(new Box());
        }
	}
	
	/**
	 * Lays out the windows from the start and places the boxes.
	 */
	public final void layout() {
		cursor = 0;
		for (int i = 0 ; i < 4; i++) {
			windows.get(i).spawn(cursor);
			// Using width minus 0.1 overlaps neighbours by 0.1 m. A 3 m window at 0 puts the next
			// one at 2.9.
			cursor += windows.get(i).width - 0.1f;
		}
		// The first box lands at 0 or 1 m, the second at 6 to 13 m.
		boxes.get(0).spawn(ObstaclePatterns.random.nextInt(2));
		boxes.get(1).spawn(ObstaclePatterns.random.nextInt(8) + 6);
	}
	
	
	/**
	 * Just cycles through our decoration items and recycles them so they are always available
	 */
	public final void update() {
		// The fixed counts here must match the four windows and two boxes made in the constructor.
		for (int i = 0; i < 4; i++) {
			if (windows.get(i).visible) {
				windows.get(i).cull();
			} else {
				windows.get(i).spawn(cursor);
				cursor += windows.get(i).width - 0.1f;
			}
		}
		for (int i = 0; i < 2; i++) { // 2 boxes
			if (boxes.get(i).visible) {
				boxes.get(i).cull();
			} else {
				// Recycled boxes land 20 to 29 m ahead of the player.
				boxes.get(i).spawn(
						ActorManager.current.body.getPosition().x + 20 + ObstaclePatterns.random.nextInt(10)
				);
			}
		}
	}
}
