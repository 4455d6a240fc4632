/*
 * Builds the word-maker screen's button, label and region styles from ScreenSkin's lookup helpers.
 * The constructor loads four fonts through font(), which registers them with ScreenSkin so its
 * dispose() frees them; a style that carries one of these fonts is usable only until then. Button
 * styles go through buttonStyle, so each image is the button background, and the second name
 * serves as both the pressed and the disabled look.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** The skin of the word-maker game. Its buttons are plain Buttons, so their styles draw backgrounds. */
public class AssetFactory extends ScreenSkin {

    /**
     * Each font is loaded once per instance and shared by every style built from it; none has
     * colour markup enabled.
     */
    private final BitmapFont font16;
    private final BitmapFont font22;
    private final BitmapFont robotFont14;
    private final BitmapFont tileFont;

    public AssetFactory(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        font22 = font("cloudy22white", false);
        robotFont14 = font("robot14Whirte", false);
        tileFont = font("cloudy26black", false);
    }

    public ImageButton.ImageButtonStyle cornerButtonStyle() {
        // Shows backButtonEN normally and backButton when pressed or disabled.
        return buttonStyle("backButtonEN", "backButton");
    }

    public ImageButton.ImageButtonStyle checkButtonStyle() {
        return buttonStyle("controlbuttons01", "controlbuttons01d");
    }

    public ImageButton.ImageButtonStyle nextButtonStyle() {
        // The same name is used for both states, so pressing or disabling the button does not
        // change its look; tutorialButtonStyle and glowButtonStyle behave the same way.
        return buttonStyle("nextPageUp", "nextPageUp");
    }

    public ImageButton.ImageButtonStyle repeatButtonStyle() {
        return buttonStyle("controlbuttons02", "controlbuttons02d");
    }

    public ImageButton.ImageButtonStyle helpButtonStyle() {
        // This is the same pair as infoButtonStyle, but each call still builds a separate style
        // object.
        return buttonStyle("btInfo", "btInfod");
    }

    public ImageButton.ImageButtonStyle menuButtonStyle() {
        return buttonStyle("controlbuttons05", "controlbuttons05d");
    }

    public ImageButton.ImageButtonStyle tutorialButtonStyle() {
        return buttonStyle("controlbuttons11", "controlbuttons11");
    }

    public ImageButton.ImageButtonStyle infoButtonStyle() {
        return buttonStyle("btInfo", "btInfod");
    }

    public ImageButton.ImageButtonStyle glowButtonStyle() {
        return buttonStyle("animatedCircle", "animatedCircle");
    }

    public ImageButton.ImageButtonStyle upperCaseStyle() {
        return buttonStyle("controlbuttons09", "controlbuttons09d");
    }

    public ImageButton.ImageButtonStyle lowerCaseStyle() {
        return buttonStyle("controlbuttons10", "controlbuttons10d");
    }

    public TextButton.TextButtonStyle levelButtonStyle() {
        // Text styles set only the font and the up background, so the button draws the same
        // background while pressed.
        return textStyle(font22, "keyboard");
    }

    public TextButton.TextButtonStyle captionStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    /** The syllable tiles that are dragged into the answer. */
    public TextButton.TextButtonStyle tileStyle() {
        return textStyle(tileFont, "letterSyllable");
    }

    public Label.LabelStyle labelStyle() {
        return labelStyle(font16);
    }

    public TextureRegion plainDrawable() {
        // Each region call returns a new TextureRegion, so a caller can flip or resize its copy
        // without affecting other users of the same atlas region.
        return region("boxWhite");
    }

    public TextureRegion patternDrawable() {
        return region("blueSky");
    }

    public TextureRegion questionPanel() {
        return region("message");
    }

    public TextureRegion roundedPanel() {
        return region("rounded35");
    }

    public TextureRegion mascot() {
        return region("loadingImage0");
    }

    public TextureRegion questionIcon() {
        return region("btInfo");
    }

    /** The drop-position caret. */
    public TextureRegion pointerDrawable() {
        return region("blank");
    }
}
