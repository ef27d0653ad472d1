/*
 * Maps elapsed time to one frame of a fixed-rate frame sequence, either from a time the caller
 * passes in or from an internal clock that each call advances by the frame delta.
 */
package quatador.games.jetpack.support;

import com.badlogic.gdx.Gdx;

public final class Animation<T> {

    final float frameDuration;
    public final T[] keyFrames;
    public float stateTime = 0;
    public int frameIndex;

    public Animation(float frameDuration, T[] keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public final T getKeyFrameAtTime(float stateTime) {
        // Example: frameDuration 0.1 and time 0.35 give index 3, and with 3 frames the modulo
        // wraps it to 0; the time is assumed to be non-negative.
        this.frameIndex = (int) (stateTime / this.frameDuration);
        this.frameIndex %= this.keyFrames.length;
        return this.keyFrames[this.frameIndex];
    }

    public final T getKeyFrame(int looping) {
        // Each call advances the clock, so calling this twice in one frame plays the animation at
        // double speed.
        this.stateTime += Gdx.graphics.getDeltaTime();

        this.frameIndex = (int) (this.stateTime / this.frameDuration);
        // 1 stops on the last frame, any other value loops
        if (looping == 1) {
            this.frameIndex = Math.min(this.keyFrames.length - 1, this.frameIndex);
        } else {
            this.frameIndex %= this.keyFrames.length;
        }
        return this.keyFrames[this.frameIndex];
    }

}
