/*
 * Builds the offline ad screen's regions and styles. Four fonts are loaded in the constructor
 * through font(), so ScreenSkin.dispose() frees them, and every label style built here stops being
 * usable after that. None of the fonts has colour markup enabled.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The skin of the offline ad screen (VeltaTiaScreen). */
public class Resources extends ScreenSkin {

    private final BitmapFont countdownFont;
    private final BitmapFont noticeFont;
    private final BitmapFont smallFont;
    private final BitmapFont textFont;

    public Resources(Game game) {
        super(game);
        // Each field is a separate BitmapFont even where another skin loads the same file, because
        // font() reads the file anew every time.
        countdownFont = font("cloudy22white", false);
        noticeFont = font("robot14Whirte", false);
        smallFont = font("cloudy12white", false);
        textFont = font("cloudy16white", false);
    }

    public TextureRegion getTwitterIcon() {
        return region("gameIcon2");
    }

    public TextureRegion getBackdrop() {
        return region("VeltaTiaBG");
    }

    public TextureRegion getCountdownBackground() {
        return region("animatedCircle");
    }

    public ImageButton.ImageButtonStyle getCloseButtonStyle() {
        // Uses closeButton for both image states, so disabling the button does not change how it
        // looks.
        return imageStyle("closeButton", "closeButton");
    }

    public Label.LabelStyle getCountdownStyle() {
        return labelStyle(countdownFont);
    }

    public Label.LabelStyle getNoticeStyle() {
        return labelStyle(noticeFont);
    }

    public Label.LabelStyle getSmallLabelStyle() {
        return labelStyle(smallFont);
    }

    public Label.LabelStyle getTextStyle() {
        return labelStyle(textFont);
    }
}
