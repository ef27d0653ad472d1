/*
 * Animates a banner transition with the shared TweenManager. The first update slides both banners
 * in over a tiled sky. When the IN_COMPLETE callback fires, onEvent slides them back out. On
 * OUT_COMPLETE it sets MenuScreen.state to 1, maps AttachmentBox.attachedSlot to an actorManager
 * state, clears started and finishes the active spawner pattern. update must be called every
 * frame, since it also advances the tweens.
 */
package quatador.games.jetpack.stage;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.world.GameWorld;

public final class TransitionScreen implements TweenCallback{

    //Screen properties
    private Sprite leftBanner;
    private Sprite rightBanner;

    //Current Tween engine
    private TweenManager tweens;

    //Game
    private GameWorld game;

    //Animation flag
    private boolean started;

    //Never assigned; only used as a tween target
    private Sprite overlay;

    public TransitionScreen(GameWorld game, TweenManager manager) {
        this.game = game;
        this.tweens = manager;
        started = false;

        rightBanner = new Sprite(Assets.bannerRight);
        leftBanner = new Sprite(Assets.bannerLeft);
    }

    //Event handler
    @Override
    public final void onEvent(int type, BaseTween<?> tween) {

        if(tween.getUserData().equals("IN_COMPLETE")) {

            // Each banner is first pinned at its current spot, then both slide out together: the
            // left to -800 in 0.6 s and the right to 800 in 0.8 s. The callback sits on the slower
            // right tween, so OUT_COMPLETE comes after both finish.
            Timeline.createSequence().push(Tween.set(leftBanner, 1).targetRelative(0, 0))
            .push(Tween.set(rightBanner, 1).targetRelative(0, 0)).beginParallel()
            .push(Tween.to(leftBanner, 1, 0.6f).target(-800, 328))
            .push(Tween.to(rightBanner, 1, 0.8f).target(800, 0).setUserData("OUT_COMPLETE").setCallback(this)).end().start(tweens);
        } else if(tween.getUserData().equals("OUT_COMPLETE")) {
            MenuScreen.state = 1;

            //Start the mode of the attached slot
            switch(AttachmentBox.attachedSlot) {
            // For example, slot 2 calls switchTo(3). Slots outside 1 to 6 start nothing.
            case 1: game.actorManager.switchTo(1); break;
            case 2: game.actorManager.switchTo(3); break;
            case 3: game.actorManager.switchTo(4); break;
            case 4: game.actorManager.switchTo(5); break;
            case 5: game.actorManager.switchTo(7); break;
            case 6: game.actorManager.switchTo(2); break;
            default: break;	
            }

            // Clearing started makes the next update replay the whole slide-in.
            started = false;

            game.distanceTracker.spawner.finishActive();
        }
    }

    public final void update(float delta) {
        //Perform the tween
        if(!started) {
            // started stops the slide-in from being pushed again on every frame.
            started = true;

            // Banners start off screen at ±800 and slide in together, the left in 0.2 s and the
            // right in 0.6 s. The 1 s tween carrying the callback is the longest in the group, so
            // IN_COMPLETE arrives after both banners are in place.
            Timeline.createSequence().push(Tween.set(leftBanner, 1).target(-800, 328))
            .push(Tween.set(rightBanner, 1).target(800, 0)).beginParallel()
            .push(Tween.to(leftBanner, 1, 0.2f).target(0, 328))
            .push(Tween.to(rightBanner, 1, 0.6f).target(0, 0)).push(Tween.to(overlay, 1, 1f).target(0, 0).setUserData("IN_COMPLETE").setCallback(this)).end().start(tweens);
        }

        tweens.update(delta);
    }

    public final void render(SpriteBatch batch) {

        //Render the sky background
        for(int i = 0; i < 14; i++) {
            for(int j = 0; j < 5; j++) {
                batch.draw(Assets.skyTile, 0 + (i * 60), 0 + (j * 100));
            }
        }

        leftBanner.draw(batch);
        rightBanner.draw(batch);

        // The right banner passes x 10 near the end of its 800-to-0 slide-in, so the image and
        // title appear then and vanish once it slides back out. attachedSlot must be at least 1,
        // since slot 1 reads index 0.
        if(rightBanner.getX() < 10) {
            //Render the new attachment
            batch.draw(Assets.attachmentImages[AttachmentBox.attachedSlot - 1],
                    10,
                    0);

            batch.draw(Assets.attachmentTitles[AttachmentBox.attachedSlot - 1],
                    400, 40);
        }
    }
}
