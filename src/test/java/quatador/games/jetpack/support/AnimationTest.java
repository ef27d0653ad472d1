/*
 * Checks FrameAnimation and Animation at 1/60 s per advance with 0.1 s frames, plus edge contact
 * in CollisionUtil.overlaps. Lookups at a given time must not change the stored time.
 */
package quatador.games.jetpack.support;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import org.junit.jupiter.api.Test;

import quatador.games.jetpack.engine.CollisionUtil;
import quatador.games.jetpack.engine.FrameAnimation;
import quatador.games.jetpack.engine.GameDriver;

/**
 * Both animation classes at 60 frames a second: mode 1 holds the last frame, any other loops.
 */
class AnimationTest {

    static {
        // The shared touch flag is cleared once, before any test in this class runs.
        GameDriver.input.touched = false;
    }

    @Test
    void frameAnimationAdvancesByTheFrameDeltaAndPicksFramesAtATimeWithoutMovingIt() {
        TextureRegion[] frames = {new TextureRegion(), new TextureRegion(), new TextureRegion(), new TextureRegion()};
        FrameAnimation animation = new FrameAnimation(0.1f, frames);
        // 0.45 s is frame index 4. Mode 1 clamps it to the last index, 3, and mode 0 wraps it to 4
        // mod 4 = 0.
        assertSame(frames[3], animation.frameAtTime(1, 0.45f));
        assertSame(frames[0], animation.frameAtTime(0, 0.45f));
        assertEquals(0, animation.elapsed);
        TextureRegion frame = null;
        // 30 advances reach 0.5 s, index 5, held at 3. Six more in loop mode reach 0.6 s, index 6
        // mod 4 = 2.
        for (int i = 0; i < 30; i++) {
            frame = animation.advanceFrame(1);
        }
        assertSame(frames[3], frame, "held at 0.5 s");
        for (int i = 0; i < 6; i++) {
            frame = animation.advanceFrame(0);
        }
        assertSame(frames[2], frame, "looped at 0.6 s");
    }

    @Test
    void animationLoopsAtATimeAndHoldsOrLoopsAsItAdvances() {
        Animation<String> animation = new Animation<String>(0.1f, new String[]{"a", "b", "c"});
        // 0.35 s is index 3, which wraps to 0 ("a") with three frames.
        assertEquals("a", animation.getKeyFrameAtTime(0.35f));
        assertEquals(0, animation.stateTime);
        String frame = null;
        // 21 advances reach 0.35 s and hold at "c". One more, at 0.367 s, loops to index 0.
        for (int i = 0; i < 21; i++) {
            frame = animation.getKeyFrame(1);
        }
        assertEquals("c", frame, "held at 0.35 s");
        assertEquals("a", animation.getKeyFrame(0), "looped");
    }

    @Test
    void rectanglesThatOnlyShareAnEdgeDoNotOverlap() {
        // Rectangles that only touch along an edge, at x 2 or y 2, do not overlap, while a 0.1 by
        // 0.1 overlap does.
        assertFalse(CollisionUtil.overlaps(new Rectangle(0, 0, 2, 2), new Rectangle(2, 0, 2, 2)));
        assertTrue(CollisionUtil.overlaps(new Rectangle(0, 0, 2, 2), new Rectangle(1.9f, 1.9f, 2, 2)));
        assertFalse(CollisionUtil.overlaps(new Rectangle(0, 0, 2, 2), new Rectangle(0, 2, 2, 2)));
    }
}
