/*
 * Pages sit side by side in a clipped window, and slide tweens the first page sprite toward
 * offsetX. idle blocks new slides until the tween's callback reports completion. draw works out
 * every later page's position from the first page on each call, then lets the subclass draw its
 * content on top.
 */
package quatador.games.jetpack.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import quatador.games.jetpack.Assets;

/**
 * Horizontal pager. Only sprites[0] is moved; draw lines the other pages up to its right, so all
 * pages are assumed as wide as sprites[0].
 */
public abstract class SpriteCarousel {

    protected Sprite[] sprites;
    private Camera camera;
    protected TweenManager tweenManager;
    /**
     * Clip rectangle in camera coordinates; scissors is the scratch output for the computed scissor.
     */
    private static final Rectangle area = new Rectangle(300, 50, 350, 300);
    private static final Rectangle scissors = new Rectangle();
    protected boolean idle;
    protected int pageIndex;
    protected final int pageCount;
    protected float offsetX;
    private TweenCallback listener;

    public SpriteCarousel(Camera camera, TweenManager tweenManager, Sprite[] sprites) {
        this.sprites = sprites;
        this.camera = camera;
        this.tweenManager = tweenManager;
        this.pageCount = sprites.length;
        pageIndex = 0;
        offsetX = -1 * (pageIndex * sprites[0].getWidth());
        idle = true;

        listener = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // By the tween engine's default the callback fires when the tween completes, and
                // this check matches the tag set in slide.
                if (source.getUserData().equals("AnimFinished")) {
                    idle = true;
                }
            }
        };

    }

    public abstract void drawContent(SpriteBatch batch);

    public final void slide(boolean left) {
        if (idle) {
            // idle is cleared even at the first or last page, where the offset does not change;
            // the tween then runs to the same position and still restores idle when it ends.
            idle = false;
            if (left) {
                if (pageIndex < pageCount - 1) {
                    pageIndex++;
                    // For example, with pages 350 wide, two left slides from page 0 give pageIndex
                    // 2 and offsetX -700.
                    offsetX = offsetX - sprites[0].getWidth();
                }
            } else {
                if (pageIndex > 0) {
                    pageIndex--;
                    offsetX = offsetX + sprites[0].getWidth();
                }
            }
            updateArrows();
            Timeline.createSequence().push(Tween.to(sprites[0], 1, 0.3f)
                    .target(offsetX, 0).setUserData("AnimFinished").setCallback(listener)).start(tweenManager);
        }
    }

    public final void updateArrows() {
        if (pageIndex == 0) {
            Assets.leftArrow.setColor(1, 1, 1, 0.3f);
            Assets.rightArrow.setColor(1, 1, 1, 1f);
        } else if (pageIndex == pageCount - 1) {
            Assets.leftArrow.setColor(1, 1, 1, 1f);
            Assets.rightArrow.setColor(1, 1, 1, 0.3f);
        } else {
            Assets.leftArrow.setColor(1, 1, 1, 1f);
            Assets.rightArrow.setColor(1, 1, 1, 1f);
        }
    }

    public final void draw(SpriteBatch batch) {
        batch.setProjectionMatrix(camera.combined);
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), area, scissors);
        ScissorStack.pushScissors(scissors);
        sprites[0].draw(batch);
        for (int i = 1; i < pageCount; i++) {
            // With the first page at x -350 and a width of 350, page 1 sits at 0 and page 2 at
            // 350; y is always 0.
            sprites[i].setPosition(sprites[0].getX() + (sprites[0].getWidth() * i), 0);
            sprites[i].draw(batch);
        }
        drawContent(batch);
        // Flushing before the pop makes the batched draws render while the scissor is still
        // active; without it they would be drawn later with no clipping.
        batch.flush();
        ScissorStack.popScissors();
    }
}
