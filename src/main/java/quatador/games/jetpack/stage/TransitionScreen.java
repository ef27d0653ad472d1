package quatador.games.jetpack.stage;

import aurelienribon.a.c;
import aurelienribon.a.d;
import aurelienribon.a.f;
import aurelienribon.a.h;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.store.MenuScreen;
import quatador.games.jetpack.world.GameWorld;

/**
 * Slides two banners in over the sky, shows the attached item, then slides them out and starts the
 * matching mode.
 */
public final class TransitionScreen implements f{

    //Screen properties
    private Sprite leftBanner;
    private Sprite rightBanner;

    //Current Tween engine
    private h tweens;

    //Game
    private GameWorld game;

    //Animation flag
    private boolean started;

    //Never assigned; only used as a tween target
    private Sprite overlay;

    public TransitionScreen(GameWorld game, h manager) {
        this.game = game;
        this.tweens = manager;
        started = false;

        rightBanner = new Sprite(Assets.bannerRight);
        leftBanner = new Sprite(Assets.bannerLeft);
    }

    //Event handler
    @Override
    public final void a(aurelienribon.a.a_2<?> tween) {

        // IN_COMPLETE and OUT_COMPLETE are the callback names set in update() and in this handler.
        // Other names are ignored.
        if(tween.g().equals("IN_COMPLETE")) {

            c.o().a(d.b(leftBanner).o())
            .a(d.b(rightBanner).o()).p()
            .a(d.a(leftBanner, 0.6f).a(-800, 328))
            .a((d)(d.a(rightBanner, 0.8f).a(800, 0).a("OUT_COMPLETE")).a(this)).q().a(tweens);
        } else if(tween.g().equals("OUT_COMPLETE")) {
            MenuScreen.state = 1;

            //Start the mode of the attached slot
            switch(AttachmentBox.attachedSlot) {
            // Slot numbers do not equal mode numbers. A slot outside 1 to 6 starts no mode.
            case 1: game.gameState.startMode(1); break;
            case 2: game.gameState.startMode(3); break;
            case 3: game.gameState.startMode(4); break;
            case 4: game.gameState.startMode(5); break;
            case 5: game.gameState.startMode(7); break;
            case 6: game.gameState.startMode(2); break;
            default: break;	
            }

            // Clearing the flag lets the next update() queue the slide-in again.
            started = false;

            game.spawner.movement.stop();
        }
    }

    public final void update(float delta) {
        //Perform the tween
        if(!started) {
            // Set before queueing, so the slide-in is queued only once per transition.
            started = true;

            c.o().a(d.b(leftBanner).a(-800, 328))
            .a(d.b(rightBanner).a(800, 0)).p()
            .a(d.a(leftBanner, 0.2f).a(0, 328))
            .a(d.a(rightBanner, 0.6f).a(0, 0)).a((d)(d.a(overlay, 1f).a(0, 0).a("IN_COMPLETE")).a(this)).q().a(tweens);
        }

        tweens.a(delta);
    }

    /**
     * Sky tiles are placed 60 apart in x (0 to 780) and 100 apart in y (0 to 400).
     */
    public final void render(SpriteBatch batch) {

        //Render the sky background
        for(int i = 0; i < 14; i++) {
            for(int j = 0; j < 5; j++) {
                batch.draw(Assets.skyTile, 0 + (i * 60), 0 + (j * 100));
            }
        }

        leftBanner.draw(batch);
        rightBanner.draw(batch);

        // The attachment appears only once the right banner has moved left of x 10. Slots 1 to 6
        // map to array indices 0 to 5.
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
