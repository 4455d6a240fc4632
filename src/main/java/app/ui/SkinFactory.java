package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** The skin of the clock lesson (getX() names) and of the sentence lesson (xStyle() names). */
public class SkinFactory extends ScreenSkin {

    private final z0.c_2 font16;
    private final z0.c_2 robotFont14;
    private final z0.c_2 tonduFont16;
    /** The three reading fonts the lesson cycles through, with color markup on. */
    private final z0.c_2[] wordFonts;

    public SkinFactory(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        robotFont14 = font("robot14Whirte", false);
        tonduFont16 = font("tondu16whiteOLOrange", false);
        wordFonts = new z0.c_2[] {font("cloudy22white", true), font("cloudy18white", true), font("cloudy24", true)};
    }

    // ClockScreen

    public z0.o_2 getDialogShade() {
        return region("boxWhite");
    }

    public s1.i_2.a_2 getMessageLabelStyle() {
        return labelStyle(font16);
    }

    public Drawable getPanelBackground() {
        return drawable("dialog");
    }

    public z0.o_2 getBackground() {
        return region("blueSky");
    }

    public z0.o_2 getClockFace(boolean premium) {
        return region(premium ? "clockFacePremium" : "clockFace");
    }

    public z0.o_2 getHeader() {
        return region("notitle");
    }

    public z0.o_2 getHourHand() {
        return region("hourHand");
    }

    public z0.o_2 getMinuteHand() {
        return region("minuteHand");
    }

    public z0.o_2[] getClouds() {
        return new z0.o_2[] {region("cloud4"), region("cloud5"), region("cloud4"), region("cloud5")};
    }

    public s1.g_2.a_2 getBackButtonStyle() {
        return imageStyle("backButtonEN", "backButton");
    }

    public s1.g_2.a_2 getModeButtonStyle() {
        return imageStyle("controlbuttons14", "controlbuttons14d");
    }

    public s1.g_2.a_2 getQuestionButtonStyle() {
        return imageStyle("btInfo", "btInfod");
    }

    public s1.g_2.a_2 getShuffleButtonStyle() {
        return imageStyle("controlbuttons15", "controlbuttons15d");
    }

    public s1.g_2.a_2 getDigitalButtonStyle() {
        return imageStyle("controlbuttons16", "controlbuttons16d");
    }

    public s1.g_2.a_2 getPlayButtonStyle() {
        return imageStyle("controlbuttons01", "controlbuttons01d");
    }

    public s1.g_2.a_2 getPlusButtonStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public s1.g_2.a_2 getMinusButtonStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    public s1.s_2.a_2 getHintLabelStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    public s1.s_2.a_2 getDigitalLabelStyle() {
        return textStyle(wordFonts[2], "default-rect");
    }

    // LessonScreen

    private z0.c_2 wordFont(int fontIndex) {
        return wordFonts[Math.floorMod(fontIndex, wordFonts.length)];
    }

    public s1.i_2.a_2 labelStyle(int fontIndex) {
        return labelStyle(wordFont(fontIndex));
    }

    public s1.s_2.a_2 wordButtonStyle(int fontIndex) {
        return textStyle(wordFont(fontIndex), "blank");
    }

    public s1.i_2.a_2 messageLabelStyle() {
        return labelStyle(font16);
    }

    public s1.i_2.a_2 counterLabelStyle() {
        return labelStyle(tonduFont16);
    }

    public s1.s_2.a_2 toastLabelStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    public s1.s_2.a_2 pausedLabelStyle() {
        return textStyle(font16, "tooltips");
    }

    public s1.s_2.a_2 panelButtonStyle() {
        return textStyle(font16, "gradeSettings");
    }

    public s1.g_2.a_2 autoScrollOnStyle() {
        return imageStyle("controlbuttons14", "controlbuttons14d");
    }

    public s1.g_2.a_2 autoScrollOffStyle() {
        return imageStyle("controlbuttons15", "controlbuttons15d");
    }

    public s1.g_2.a_2 playStyle() {
        return imageStyle("mediaPlayer01", "mediaPlayer01d");
    }

    public s1.g_2.a_2 pauseStyle() {
        return imageStyle("mediaPlayer02", "mediaPlayer03d");
    }

    public s1.g_2.a_2 resumeStyle() {
        return imageStyle("mediaPlayer03", "mediaPlayer03d");
    }

    public s1.g_2.a_2 restartStyle() {
        return imageStyle("mediaPlayer04", "mediaPlayer04d");
    }

    public s1.g_2.a_2 upperCaseStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public s1.g_2.a_2 lowerCaseStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    public s1.g_2.a_2 lowerCaseActiveStyle() {
        return imageStyle("controlbuttons10d", "controlbuttons10");
    }

    /** Level 2 is the fast speed; any other level the normal one. */
    public s1.g_2.a_2 speedStyle(int level) {
        return level == 2 ? imageStyle("controlbuttons07", "controlbuttons07d")
                : imageStyle("controlbuttons06", "controlbuttons06d");
    }

    public s1.g_2.a_2 collapseStyle() {
        return imageStyle("minPanel", "minPanel");
    }

    public s1.g_2.a_2 expandStyle() {
        return imageStyle("maxPanel", "maxPanel");
    }

    public s1.g_2.a_2 learnedIconStyle() {
        return imageStyle("eyeOpen", "eyeClosed");
    }

    public s1.g_2.a_2 reviewedIconStyle() {
        return imageStyle("shout", "shoutd");
    }

    public s1.g_2.a_2 menuButtonStyle() {
        return imageStyle("controlbuttons05", "controlbuttons05d");
    }

    public s1.g_2.a_2 arrowStyle() {
        return imageStyle("nextPageUp", "nextPageUp");
    }

    public s1.g_2.a_2 backButtonStyle() {
        return getBackButtonStyle();
    }

    public s1.g_2.a_2 fontButtonStyle() {
        return imageStyle("gradeSettingsIcon", "gradeSettingsIcond");
    }

    /** Any book index; the covers repeat every three books. */
    public s1.g_2.a_2 bookStyle(int index) {
        String cover = "gameIcon" + Math.floorMod(index, 3);
        return imageStyle(cover, cover);
    }

    public s1.g_2.a_2 premiumBookStyle(int index) {
        return imageStyle("gameIcon99", "premiumlock");
    }

    public z0.o_2 whitePixel() {
        return region("boxWhite");
    }

    public z0.o_2 messageBackground() {
        return region("message");
    }

    public Drawable dialogBackground() {
        return drawable("dialog");
    }

    public z0.o_2 progressFrame() {
        return region("animalThumbnailBase");
    }

    public z0.o_2 sparkleRegion() {
        return region("animatedCircle");
    }

    public z0.o_2 plusOneRegion() {
        return region("plusOne");
    }

    public z0.o_2 plusTwoRegion() {
        return region("plusTwo");
    }

    public z0.o_2 plusThreeRegion() {
        return region("plusThree");
    }

    public z0.o_2 driftRegion() {
        return region("cloud4");
    }

    public z0.o_2 waveRegion() {
        return region("wave");
    }

    public z0.o_2 spinnerRegion() {
        return region("loadingRainbow");
    }

    public z0.o_2 horizonRegion() {
        return region("default-rect");
    }

    public z0.o_2 backgroundRegion() {
        return region("blueSky");
    }

    public z0.o_2[] cloudRegions() {
        return new z0.o_2[] {region("cloud5"), region("cloud4")};
    }

    public z0.f_2 highlightPatch() {
        return patch("recwhiteOL");
    }

    public z0.f_2 footerPatch() {
        return patch("keyboardBase");
    }

    public t1.i_2 progressBarBackground() {
        return patchDrawable("gradePanelWordList");
    }

    public t1.i_2 panelBackground() {
        return patchDrawable("settingsPanel");
    }

    public s1.l_2.d_2 bookScrollStyle() {
        return scrollStyle("knobBook");
    }

    public s1.l_2.d_2 sentenceScrollStyle() {
        return scrollStyle("knobBook");
    }
}
