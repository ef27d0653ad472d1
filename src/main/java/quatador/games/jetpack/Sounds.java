/*
 * Holds the game's music and sound effects as shared static fields and routes playback through two
 * overloads that check GameData's flags first. Stopping never checks a flag, so a track started
 * while music was on can still be stopped after music is switched off.
 */
package quatador.games.jetpack;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import quatador.games.jetpack.storage.GameData;

/**
 * The game's music and sounds, assigned by LoadingScreen once the AssetManager has them. Playing
 * honours the music and sound flags in GameData.
 */
public final class Sounds {

    public static Music gameplayMusic, bike, woodHorse, superPig, knifeSwing, rocket;
    public static Sound ape, box, knifeHit, knifeDodge, axe, slicer, staticLaser, electricObstacle,
            coin, emp, bird, blast;

    /**
     * Music loops, and plays only while the music flag is on.
     */
    public static void play(Music music) {
        if (GameData.getInstance().isMusic()) {
            // Looping is set on every play, so a track keeps playing until something stops it.
            music.setLooping(true);
            music.play();
        }
    }

    public static void play(Sound sound) {
        if (GameData.getInstance().isSound()) {
            sound.play();
        }
    }

    public static void stop(Music music) {
        music.stop();
    }

    public static void stopAll() {
        // Stops all six tracks whatever the flags say and whether or not each track is playing.
        for (Music music : new Music[]{gameplayMusic, bike, woodHorse, superPig, knifeSwing, rocket}) {
            music.stop();
        }
    }
}
