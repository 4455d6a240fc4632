/*
 * Builds the restore dialog's styles around one font loaded through font(), which
 * ScreenSkin.dispose() later releases; the two buttons differ only in their background name.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** The skin of the restore-purchases dialog (RestoreDialog), which lives as long as the game. */
public class Assets extends ScreenSkin {

    private final BitmapFont font16;

    public Assets(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
    }

    public TextButton.TextButtonStyle getRestoreButtonStyle() {
        return textStyle(font16, "installButton");
    }

    public TextButton.TextButtonStyle getCloseButtonStyle() {
        return textStyle(font16, "code02");
    }

    public TextureRegion getOverlay() {
        // Returns a copy of the boxWhite region, unlike the two Drawable getters below, which
        // return the skin's drawable with no copy made here.
        return region("boxWhite");
    }

    public Label.LabelStyle getLabelStyle() {
        return labelStyle(font16);
    }

    public Drawable getPanelBackground() {
        return drawable("dialog");
    }

    public Drawable getRestoreBackground() {
        return drawable("dialogSolid");
    }
}
