/*
 * Builds every style, region and patch for two lessons from one ScreenSkin, so both lessons share
 * its atlases and fonts. The constructor loads six fonts through font(); the three in wordFonts
 * have colour markup on and are picked by index with wrap-around. Image buttons use imageStyle, so
 * the first name is the image shown normally and the second the image while disabled. Most getters
 * build a new object on each call, so callers can keep or change what they get without touching
 * other users.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/** The skin of the clock lesson (getX() names) and of the sentence lesson (xStyle() names). */
public class SkinFactory extends ScreenSkin {

    /**
     * Markup is off for these three fonts, so colour tags in their text are drawn as plain
     * characters.
     */
    private final BitmapFont font16;
    private final BitmapFont robotFont14;
    private final BitmapFont tonduFont16;
    /** The three reading fonts the lesson cycles through, with color markup on. */
    private final BitmapFont[] wordFonts;

    public SkinFactory(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        robotFont14 = font("robot14Whirte", false);
        tonduFont16 = font("tondu16whiteOLOrange", false);
        // The order sets the index: 0 is cloudy22white, 1 is cloudy18white and 2 is cloudy24;
        // getDigitalLabelStyle uses index 2 directly.
        wordFonts = new BitmapFont[] {font("cloudy22white", true), font("cloudy18white", true), font("cloudy24", true)};
    }

    // ClockScreen

    public TextureRegion getDialogShade() {
        // Returns a fresh copy of boxWhite on each call, the same name whitePixel uses below.
        return region("boxWhite");
    }

    public Label.LabelStyle getMessageLabelStyle() {
        return labelStyle(font16);
    }

    public Drawable getPanelBackground() {
        return drawable("dialog");
    }

    public TextureRegion getBackground() {
        return region("blueSky");
    }

    public TextureRegion getClockFace(boolean premium) {
        // premium true picks clockFacePremium; false picks clockFace.
        return region(premium ? "clockFacePremium" : "clockFace");
    }

    public TextureRegion getHeader() {
        return region("notitle");
    }

    public TextureRegion getHourHand() {
        return region("hourHand");
    }

    public TextureRegion getMinuteHand() {
        return region("minuteHand");
    }

    public TextureRegion[] getClouds() {
        // Returns four separate copies alternating cloud4 and cloud5, so each can be sized or
        // flipped on its own.
        return new TextureRegion[] {region("cloud4"), region("cloud5"), region("cloud4"), region("cloud5")};
    }

    public ImageButton.ImageButtonStyle getBackButtonStyle() {
        // Shows backButtonEN normally and backButton while disabled; backButtonStyle returns this
        // same pairing.
        return imageStyle("backButtonEN", "backButton");
    }

    public ImageButton.ImageButtonStyle getModeButtonStyle() {
        // Uses the same image pair as autoScrollOnStyle. Likewise, getShuffleButtonStyle matches
        // autoScrollOffStyle, and the plus and minus styles match upperCaseStyle and
        // lowerCaseStyle.
        return imageStyle("controlbuttons14", "controlbuttons14d");
    }

    public ImageButton.ImageButtonStyle getQuestionButtonStyle() {
        return imageStyle("btInfo", "btInfod");
    }

    public ImageButton.ImageButtonStyle getShuffleButtonStyle() {
        return imageStyle("controlbuttons15", "controlbuttons15d");
    }

    public ImageButton.ImageButtonStyle getDigitalButtonStyle() {
        return imageStyle("controlbuttons16", "controlbuttons16d");
    }

    public ImageButton.ImageButtonStyle getPlayButtonStyle() {
        return imageStyle("controlbuttons01", "controlbuttons01d");
    }

    public ImageButton.ImageButtonStyle getPlusButtonStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public ImageButton.ImageButtonStyle getMinusButtonStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    public TextButton.TextButtonStyle getHintLabelStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    public TextButton.TextButtonStyle getDigitalLabelStyle() {
        // Uses the markup font at index 2, so colour tags in the digital text are applied.
        return textStyle(wordFonts[2], "default-rect");
    }

    // LessonScreen

    private BitmapFont wordFont(int fontIndex) {
        // floorMod keeps any index in range: with three fonts, 3 gives index 0 and -1 gives index
        // 2, where % would give -1 and fail.
        return wordFonts[Math.floorMod(fontIndex, wordFonts.length)];
    }

    public Label.LabelStyle labelStyle(int fontIndex) {
        return labelStyle(wordFont(fontIndex));
    }

    public TextButton.TextButtonStyle wordButtonStyle(int fontIndex) {
        // Follows the same font rule as labelStyle(int), with the blank region as the button's up
        // background.
        return textStyle(wordFont(fontIndex), "blank");
    }

    public Label.LabelStyle messageLabelStyle() {
        return labelStyle(font16);
    }

    public Label.LabelStyle counterLabelStyle() {
        // tondu16whiteOLOrange is used only for this counter label in this class.
        return labelStyle(tonduFont16);
    }

    public TextButton.TextButtonStyle toastLabelStyle() {
        // toastLabelStyle and getHintLabelStyle are the same robotFont14 on tooltips;
        // pausedLabelStyle differs only by its font.
        return textStyle(robotFont14, "tooltips");
    }

    public TextButton.TextButtonStyle pausedLabelStyle() {
        return textStyle(font16, "tooltips");
    }

    public TextButton.TextButtonStyle panelButtonStyle() {
        return textStyle(font16, "gradeSettings");
    }

    public ImageButton.ImageButtonStyle autoScrollOnStyle() {
        return imageStyle("controlbuttons14", "controlbuttons14d");
    }

    public ImageButton.ImageButtonStyle autoScrollOffStyle() {
        return imageStyle("controlbuttons15", "controlbuttons15d");
    }

    public ImageButton.ImageButtonStyle playStyle() {
        return imageStyle("mediaPlayer01", "mediaPlayer01d");
    }

    public ImageButton.ImageButtonStyle pauseStyle() {
        return imageStyle("mediaPlayer02", "mediaPlayer03d");
    }

    public ImageButton.ImageButtonStyle resumeStyle() {
        return imageStyle("mediaPlayer03", "mediaPlayer03d");
    }

    public ImageButton.ImageButtonStyle restartStyle() {
        return imageStyle("mediaPlayer04", "mediaPlayer04d");
    }

    public ImageButton.ImageButtonStyle upperCaseStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public ImageButton.ImageButtonStyle lowerCaseStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    public ImageButton.ImageButtonStyle lowerCaseActiveStyle() {
        // Reverses lowerCaseStyle's pair, showing controlbuttons10d normally and controlbuttons10
        // while disabled.
        return imageStyle("controlbuttons10d", "controlbuttons10");
    }

    /** Level 2 is the fast speed; any other level the normal one. */
    public ImageButton.ImageButtonStyle speedStyle(int level) {
        // Only exactly 2 picks controlbuttons07; a level of 1, 3 or -1 gets controlbuttons06.
        return level == 2 ? imageStyle("controlbuttons07", "controlbuttons07d")
                : imageStyle("controlbuttons06", "controlbuttons06d");
    }

    public ImageButton.ImageButtonStyle collapseStyle() {
        // Uses one image for both states, as expandStyle does, so disabling the button leaves its
        // look unchanged.
        return imageStyle("minPanel", "minPanel");
    }

    public ImageButton.ImageButtonStyle expandStyle() {
        return imageStyle("maxPanel", "maxPanel");
    }

    public ImageButton.ImageButtonStyle learnedIconStyle() {
        // Shows eyeOpen normally and eyeClosed when disabled, so toggling the button's disabled
        // flag switches the icon.
        return imageStyle("eyeOpen", "eyeClosed");
    }

    public ImageButton.ImageButtonStyle reviewedIconStyle() {
        return imageStyle("shout", "shoutd");
    }

    public ImageButton.ImageButtonStyle menuButtonStyle() {
        return imageStyle("controlbuttons05", "controlbuttons05d");
    }

    public ImageButton.ImageButtonStyle arrowStyle() {
        return imageStyle("nextPageUp", "nextPageUp");
    }

    public ImageButton.ImageButtonStyle backButtonStyle() {
        // Delegates so the clock lesson and the sentence lesson share one back-button look.
        return getBackButtonStyle();
    }

    public ImageButton.ImageButtonStyle fontButtonStyle() {
        return imageStyle("gradeSettingsIcon", "gradeSettingsIcond");
    }

    /** Any book index; the covers repeat every three books. */
    public ImageButton.ImageButtonStyle bookStyle(int index) {
        // floorMod wraps the cover: index 4 gives gameIcon1, index 5 gives gameIcon2, and -1 gives
        // gameIcon2.
        String cover = "gameIcon" + Math.floorMod(index, 3);
        return imageStyle(cover, cover);
    }

    public ImageButton.ImageButtonStyle premiumBookStyle(int index) {
        // Shows gameIcon99 normally and premiumlock while disabled, for every index.
        return imageStyle("gameIcon99", "premiumlock");
    }

    public TextureRegion whitePixel() {
        return region("boxWhite");
    }

    public TextureRegion messageBackground() {
        return region("message");
    }

    public Drawable dialogBackground() {
        return drawable("dialog");
    }

    public TextureRegion progressFrame() {
        return region("animalThumbnailBase");
    }

    public TextureRegion sparkleRegion() {
        return region("animatedCircle");
    }

    public TextureRegion plusOneRegion() {
        // plusOne, plusTwo and plusThree each come back as a new copy on every call.
        return region("plusOne");
    }

    public TextureRegion plusTwoRegion() {
        return region("plusTwo");
    }

    public TextureRegion plusThreeRegion() {
        return region("plusThree");
    }

    public TextureRegion driftRegion() {
        return region("cloud4");
    }

    public TextureRegion waveRegion() {
        return region("wave");
    }

    public TextureRegion spinnerRegion() {
        return region("loadingRainbow");
    }

    public TextureRegion horizonRegion() {
        return region("default-rect");
    }

    public TextureRegion backgroundRegion() {
        return region("blueSky");
    }

    public TextureRegion[] cloudRegions() {
        // Returns two copies in the order cloud5, cloud4, the reverse of getClouds' first pair.
        return new TextureRegion[] {region("cloud5"), region("cloud4")};
    }

    public NinePatch highlightPatch() {
        // Returns a new NinePatch copied from the skin's, so a caller may recolour or resize it
        // alone.
        return patch("recwhiteOL");
    }

    public NinePatch footerPatch() {
        return patch("keyboardBase");
    }

    public NinePatchDrawable progressBarBackground() {
        // Each call wraps a freshly copied NinePatch in a new NinePatchDrawable.
        return patchDrawable("gradePanelWordList");
    }

    public NinePatchDrawable panelBackground() {
        return patchDrawable("settingsPanel");
    }

    public ScrollPane.ScrollPaneStyle bookScrollStyle() {
        // Both scroll styles use knobBook and set only the vertical knob, so no horizontal knob or
        // background is drawn.
        return scrollStyle("knobBook");
    }

    public ScrollPane.ScrollPaneStyle sentenceScrollStyle() {
        return scrollStyle("knobBook");
    }
}
