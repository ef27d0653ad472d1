/*
 * A scene2d Stage on an 800 by 480 extend viewport. A root table that fills the stage holds a pane
 * that scrolls only vertically over an inner table. The constructor also cuts five row-width
 * slices from the row texture. showMode switches to the CLEAN mode and empties the inner table.
 */
package quatador.games.jetpack.store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.concurrent.ConcurrentHashMap;

public final class HighscoreStage extends Stage {

    private HighscoreMode mode;
    TextureRegion background, panel, buttonRegion, rowRegion;
    BitmapFont font;
    TextureRegion closeRegion;
    private TextureRegion rankRegion, nameRegion, scoreRegion, coinRegion, spacerRegion;
    private int rowHeight, spanY, spanX, padding;
    private ConcurrentHashMap<String, TextureRegion> regionCache;
    private GameOverScreen screen;
    private Label.LabelStyle labelStyle;
    private Table table;

    public HighscoreStage(GameOverScreen screen, TextureRegion background, TextureRegion buttonRegion, TextureRegion panel, TextureRegion rowRegion, TextureRegion closeRegion, BitmapFont font) {
        super(new ExtendViewport(800, 480));
        this.background = background;
        this.panel = panel;
        this.buttonRegion = buttonRegion;
        this.rowRegion = rowRegion;
        this.font = font;
        this.closeRegion = closeRegion;

        // Each region is a separate copy of rowRegion, so trimming widths never changes the
        // shared region. The widths are 60, 220, 75, 100 and 40 px, 495 in total.
        rankRegion = new TextureRegion(this.rowRegion);
        nameRegion = new TextureRegion(this.rowRegion);
        scoreRegion = new TextureRegion(this.rowRegion);
        coinRegion = new TextureRegion(this.rowRegion);
        spacerRegion = new TextureRegion(this.rowRegion);

        rankRegion.setRegionWidth(1 * 60);
        nameRegion.setRegionWidth(11 * 20);
        scoreRegion.setRegionWidth(15 * 5);
        coinRegion.setRegionWidth(20 * 5);
        spacerRegion.setRegionWidth(2 * 20);
        // With spanX, spanY and padding all 0, the row settings on the root table below add no
        // spacing or padding.
        this.rowHeight = 40;
        this.spanY = 0;
        this.spanX = 0;
        this.padding = 0;


        regionCache = new ConcurrentHashMap<String, TextureRegion>();

        this.screen = screen;
        // A white label style built on the given font.
        labelStyle = new Label.LabelStyle(this.font, Color.WHITE);

        Table root = new Table();
        addActor(root);

        root.setFillParent(true);
        root.row().colspan(1).spaceRight(spanX).spaceBottom(spanY).pad(padding);

        table = new Table();
        ScrollPane pane = new ScrollPane(table);

        pane.setWidth(800);
        pane.setHeight(480);

        // The first argument turns off horizontal scrolling and the second keeps vertical
        // scrolling.
        pane.setScrollingDisabled(true, false);

        // These defaults apply to cells added to the inner table later: each cell expands
        // horizontally with 4 px between cells, inside 10 px of padding.
        table.pad(10).defaults().expandX().space(4);
        table.row();

        root.add(pane);
    }

    public void showMode() {
        // mode starts as null, so the first call always clears the table, and later calls do
        // nothing while the mode stays CLEAN.
        if (mode != HighscoreMode.CLEAN) {
            mode = HighscoreMode.CLEAN;
            table.clear();
        }
    }

    private enum HighscoreMode {
        FRIENDS_HIGHSCORES, GLOBAL_HIGHSCORES, CLEAN
    }
}
