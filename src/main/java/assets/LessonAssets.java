/*
 * Builds the sight-words lesson's styles and regions on ScreenSkin's lookup helpers. The
 * constructor loads four fonts through font(), so ScreenSkin.dispose() frees them along with the
 * styles built from them. Only font22 has colour markup on, so colour tags work on the word and
 * letter tiles alone. Every getter builds a new object per call, and image buttons show the first
 * name normally and the second while disabled.
 */
package assets;

import app.billing.Game;
import app.ui.ScreenSkin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** The skin of the sight-words lesson. */
public class LessonAssets extends ScreenSkin {

    /**
     * The order fixes the index that getGradeButtonStyle takes: 0 is grade and 5 is gradeNouns,
     * and each entry is a background region name.
     */
    private static final String[] GRADES = {"grade", "gradePrimer", "gradeOne", "gradeTwo", "gradeThree", "gradeNouns"};

    private final BitmapFont font16;
    private final BitmapFont font22;
    private final BitmapFont robotFont14;
    private final BitmapFont tonduFont16;

    public LessonAssets(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        // The only markup font here, shared by the word-tile and letter-tile styles.
        font22 = font("cloudy22white", true);
        robotFont14 = font("robot14Whirte", false);
        tonduFont16 = font("tondu16whiteOLOrange", false);
    }

    public TextButton.TextButtonStyle getRangeButtonStyle() {
        return textStyle(font16, "gradeSettings");
    }

    public TextButton.TextButtonStyle getHolidayButtonStyle() {
        return textStyle(font16, "gradedPremium");
    }

    public TextButton.TextButtonStyle getWordTileStyle() {
        return textStyle(font22, "letterSyllable");
    }

    public TextButton.TextButtonStyle getLetterTileStyle() {
        return textStyle(font22, "keyboard");
    }

    public TextButton.TextButtonStyle getNoticeStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    /** Index 0 to 5: phonetic words, primer, grades 1 to 3, nouns. */
    public TextButton.TextButtonStyle getGradeButtonStyle(int index) {
        // floorMod wraps any index into the six entries: 6 gives grade, 7 gives gradePrimer and -1
        // gives gradeNouns.
        return textStyle(font16, GRADES[Math.floorMod(index, GRADES.length)]);
    }

    public TextButton.TextButtonStyle getHintStyle() {
        // Uses the same font and background as getNoticeStyle; getBannerStyle swaps in font16.
        return textStyle(robotFont14, "tooltips");
    }

    public TextButton.TextButtonStyle getBannerStyle() {
        return textStyle(font16, "tooltips");
    }

    public TextButton.TextButtonStyle getHeaderStyle() {
        // Uses the same pairing as getRangeButtonStyle, built anew on each call.
        return textStyle(font16, "gradeSettings");
    }

    public ImageButton.ImageButtonStyle getTileCoverStyle() {
        // Uses animalThumbnailBase for both states, so disabling leaves the cover unchanged.
        return imageStyle("animalThumbnailBase", "animalThumbnailBase");
    }

    public ImageButton.ImageButtonStyle getFirstRewardStyle() {
        // Shows eyeOpen normally and eyeClosed while disabled; getSecondRewardStyle pairs shout
        // and shoutd the same way.
        return imageStyle("eyeOpen", "eyeClosed");
    }

    public ImageButton.ImageButtonStyle getSecondRewardStyle() {
        return imageStyle("shout", "shoutd");
    }

    public ImageButton.ImageButtonStyle getPlayButtonStyle() {
        return imageStyle("mediaPlayer01", "mediaPlayer01d");
    }

    public ImageButton.ImageButtonStyle getPauseButtonStyle() {
        return imageStyle("mediaPlayer02", "mediaPlayer03d");
    }

    public ImageButton.ImageButtonStyle getResumeButtonStyle() {
        return imageStyle("mediaPlayer03", "mediaPlayer03d");
    }

    public ImageButton.ImageButtonStyle getStopButtonStyle() {
        return imageStyle("mediaPlayer04", "mediaPlayer04d");
    }

    public ImageButton.ImageButtonStyle getSettingsButtonStyle() {
        return imageStyle("gradeSettingsIcon", "gradeSettingsIcond");
    }

    /**
     * Shows backButtonEN normally and backButton while disabled, the pairing SkinFactory also
     * uses.
     */
    public ImageButton.ImageButtonStyle getBackButtonStyle() {
        return imageStyle("backButtonEN", "backButton");
    }

    public ImageButton.ImageButtonStyle getGradeMenuStyle() {
        return imageStyle("controlbuttons05", "controlbuttons05d");
    }

    public ImageButton.ImageButtonStyle getPanelCollapsedStyle() {
        return imageStyle("minPanel", "minPanel");
    }

    public ImageButton.ImageButtonStyle getPanelExpandedStyle() {
        return imageStyle("maxPanel", "maxPanel");
    }

    public ImageButton.ImageButtonStyle getCapsOnStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public ImageButton.ImageButtonStyle getCapsOffStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    /** Level 2 is the fast speed; any other level the normal one. */
    public ImageButton.ImageButtonStyle getSpeedButtonStyle(int level) {
        // Exactly 2 gives controlbuttons07; 0, 1 or 3 all give controlbuttons06.
        return level == 2 ? imageStyle("controlbuttons07", "controlbuttons07d")
                : imageStyle("controlbuttons06", "controlbuttons06d");
    }

    public Label.LabelStyle getGradeWordsLabelStyle() {
        return labelStyle(font16);
    }

    public Label.LabelStyle getProgressLabelStyle() {
        return labelStyle(tonduFont16);
    }

    public ScrollPane.ScrollPaneStyle getScrollStyle() {
        // Sets only the vertical knob, so no background or horizontal knob is drawn.
        return scrollStyle("knobBook");
    }

    public TextureRegion getWhitePixel() {
        // Each region getter returns a new copy, so a caller may flip or resize it alone.
        return region("boxWhite");
    }

    public TextureRegion getRewardFrame() {
        return region("animalThumbnailBase");
    }

    public TextureRegion getRewardBurst() {
        return region("animatedCircle");
    }

    public TextureRegion getBarBackground() {
        return region("default-rect");
    }

    public TextureRegion getPlusOne() {
        return region("plusOne");
    }

    public TextureRegion getPlusTwo() {
        return region("plusTwo");
    }

    public TextureRegion getPlusThree() {
        return region("plusThree");
    }

    public TextureRegion getSkyPatch() {
        return region("beachSky");
    }

    public TextureRegion getGround() {
        // Uses default-rectb, a different name from the default-rect region that getBarBackground
        // uses.
        return region("default-rectb");
    }

    public TextureRegion getBackgroundFill() {
        return region("blueSky");
    }

    public TextureRegion getHighlight() {
        return region("recwhiteOL");
    }

    public TextureRegion[] getHills() {
        // Returns cloud5 then cloud4, each as its own copy.
        return new TextureRegion[] {region("cloud5"), region("cloud4")};
    }

    public TextureRegion getCloud() {
        return region("cloud4");
    }

    public TextureRegion getWave() {
        return region("wave");
    }

    public Drawable getPopupBackground() {
        // The only getter here that returns the skin's Drawable itself rather than a copy made by
        // this class.
        return drawable("dialog");
    }

    public NinePatch getPanelBackground() {
        // Returns a new NinePatch copied from the skin's settingsPanel, so resizing or tinting it
        // affects only this copy.
        return patch("settingsPanel");
    }
}
