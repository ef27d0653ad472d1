/*
 * Picks a frame from a fixed array by time, either from its own accumulated clock or from a time
 * the caller passes in.
 */
package quatador.games.jetpack.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FrameAnimation {
    public float elapsed = 0f;
    public int frameIndex;

    final float frameDuration;
    final TextureRegion[] frames;

    public FrameAnimation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public final TextureRegion advanceFrame(int playMode) {
        elapsed += Gdx.graphics.getDeltaTime();
        // For example, a frameDuration of 0.1 and an elapsed of 0.35 give index 3; with three
        // frames, mode 1 holds index 2 and any other mode wraps to 0.
        frameIndex = (int) (elapsed / frameDuration);

        // play mode 1 holds the last frame, any other mode loops
        if (playMode == 1) {
            frameIndex = Math.min(frames.length - 1, frameIndex);
        } else {
            frameIndex = frameIndex % frames.length;
        }
        return frames[frameIndex];
    }

    /**
     * Uses only the given time and leaves elapsed untouched, though frameIndex is still updated.
     */
    public final TextureRegion frameAtTime(int playMode, float time) {
        frameIndex = (int) (time / frameDuration);

        if (playMode == 1) {
            frameIndex = Math.min(frames.length - 1, frameIndex);
        } else {
            frameIndex = frameIndex % frames.length;
        }
        return frames[frameIndex];
    }
}
