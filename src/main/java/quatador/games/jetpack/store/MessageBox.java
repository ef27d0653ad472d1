/*
 * Modal popup: while visible it draws a dark overlay, a centred panel, an OK button and a wrapped
 * message, and handleTouch hides it when a touch lands on the padded OK area. Touch points must
 * already be in the screen camera's world units.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import quatador.games.jetpack.Assets;

public final class MessageBox {

    public boolean visible = false;
    private final Rectangle bounds = new Rectangle();
    private Sprite panel;
    private BitmapFont font;
    private TextureAtlas.AtlasSprite okButton;
    private String message = " Beat this score and brag about it";
    private Sprite dimmer = new Sprite();
    private float offsetY;


    public MessageBox(final TextureAtlas.AtlasSprite ok, final Sprite panel, final BitmapFont font, float offsetY) {
        // Copies the panel sprite before the panel moves, then tints it black and stretches it to
        // 1000 by 600 from (-100, -100), overhanging the 800 by 480 view on each side.
        this.dimmer.set(panel);
        this.dimmer.setColor(Color.BLACK);
        this.dimmer.setSize(1000, 600);
        this.dimmer.setPosition(-100, -100);
        this.font = font;
        this.offsetY = offsetY;
        this.okButton = ok;
        this.panel = panel;
        this.panel.setPosition(400f - this.panel.getWidth() / 2f, 240 - this.panel.getHeight() / 2f);
        this.okButton.setPosition(this.panel.getX() , this.panel.getY());
        // OK hit area: the region's offset from the panel corner, padded 30 on each side; a 100 by
        // 40 region gives 160 by 100.
        this.bounds.set(
                this.panel.getX() + ok.getAtlasRegion().offsetX - 30,
                this.panel.getY() + ok.getAtlasRegion().offsetY - 30,
                ok.getRegionWidth() + 60, ok.getRegionHeight() + 60);
    }

    public final void draw(SpriteBatch batch) {
        if(visible){
            dimmer.draw(batch,0.75f);
           panel.draw(batch);
            okButton.draw(batch);
            // Wrapped and centred in the panel width minus 100; with offsetY 20 text starts at y
            // 260. The caller sets the font colour.
            font.draw(batch, message, 50 + panel.getX(), offsetY + 240, panel.getWidth() - 100, Align.center, true);
        }
    }

    public final void setMessage(final String s) {
                message = s;
    }

    //return true if ok clicked
    public final boolean  handleTouch(final Vector3 touchPoint) {
        boolean ok = false;
        if (bounds.contains(touchPoint.x, touchPoint.y)) {
           visible = false;
            Assets.playSound();
            System.out.println("okClicked");

            ok = true;
        }
        return ok;
    }


}
