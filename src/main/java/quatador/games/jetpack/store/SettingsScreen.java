/*
 * Settings screen for three GameData flags: render draws an on or off image in each of three
 * stacked rectangles, and update flips the matching flag when a tap lands in one. The top
 * rectangle, soundBounds, shows and toggles the music flag, and the middle one, musicBounds, shows
 * and toggles the sound flag.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.screen.ScreenId;
import quatador.games.jetpack.storage.GameData;

public final class SettingsScreen extends BaseScreen {

    private final Vector3 touchPoint = new Vector3();
    /**
     * Static and reset by each constructor; each rectangle is 175 by 90 at x 450, spanning y 275
     * to 365, 175 to 265 and 75 to 165, with gaps of 10.
     */
    public static final Rectangle soundBounds = new Rectangle();
    public static final Rectangle musicBounds = new Rectangle();
    public static final Rectangle vibrationBounds = new Rectangle();

    public SettingsScreen(BaseGame game) {
        super(game);
        ScreenId screenId = ScreenId.Settings;

        soundBounds.set(450, 275, 175, 90);
        musicBounds.set(450, 175, 175, 90);
        vibrationBounds.set(450, 75, 175, 90);
    }


    @Override
    public final void render(final float delta) {
        GL20 glContext = Gdx.gl;
        glContext.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        glContext.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        LoadingScreen.background.draw(batch);
        Assets.settingsBackdrop.draw(batch);
        Assets.settingsFrame.draw(batch);
        Assets.settingsLabels.draw(batch);

        if (GameData.getInstance().isMusic()) {
            // The on image sits 5 units right of the off image; the top row is 20 above its
            // rectangle's base, the other rows 30.
            batch.draw(Assets.toggleOn, soundBounds.x + 50, soundBounds.y + 20);
        } else {
            batch.draw(Assets.toggleOff, soundBounds.x + 45, soundBounds.y + 20);
        }
        if (GameData.getInstance().isSound()) {
            batch.draw(Assets.toggleOn, musicBounds.x + 50, musicBounds.y + 30);
        } else {
            batch.draw(Assets.toggleOff, musicBounds.x + 45, musicBounds.y + 30);
        }
        if (GameData.getInstance().isVibration()) {
            batch.draw(Assets.toggleOn, vibrationBounds.x + 50, vibrationBounds.y + 30);
        } else {
            batch.draw(Assets.toggleOff, vibrationBounds.x + 45, vibrationBounds.y + 30);
        }
        batch.end();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void update(final float delta) {
        if (Gdx.input.justTouched()) {
            // Unprojected into the camera's world units, the space the bounds are defined in.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (soundBounds.contains(touchPoint.x, touchPoint.y)) {
                GameData.getInstance().setMusic(!GameData.getInstance().isMusic());
            } else if (musicBounds.contains(touchPoint.x, touchPoint.y)) {
                GameData.getInstance().setSound(!GameData.getInstance().isSound());

            }
            // A separate if rather than another else, but the rectangles do not overlap, so one
            // tap flips at most one setting.
            if (vibrationBounds.contains(touchPoint.x, touchPoint.y)) {
                GameData.getInstance().setVibration(!GameData.getInstance().isVibration());
            }

        }
    }

}
