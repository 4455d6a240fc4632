package assets;

import app.billing.Game;
import app.ui.ScreenSkin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** The skin of the sight-words lesson. */
public class LessonAssets extends ScreenSkin {

    private static final String[] GRADES = {"grade", "gradePrimer", "gradeOne", "gradeTwo", "gradeThree", "gradeNouns"};

    private final z0.c_2 font16;
    private final z0.c_2 font22;
    private final z0.c_2 robotFont14;
    private final z0.c_2 tonduFont16;

    public LessonAssets(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        font22 = font("cloudy22white", true);
        robotFont14 = font("robot14Whirte", false);
        tonduFont16 = font("tondu16whiteOLOrange", false);
    }

    public s1.s_2.a_2 getRangeButtonStyle() {
        return textStyle(font16, "gradeSettings");
    }

    public s1.s_2.a_2 getHolidayButtonStyle() {
        return textStyle(font16, "gradedPremium");
    }

    public s1.s_2.a_2 getWordTileStyle() {
        return textStyle(font22, "letterSyllable");
    }

    public s1.s_2.a_2 getLetterTileStyle() {
        return textStyle(font22, "keyboard");
    }

    public s1.s_2.a_2 getNoticeStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    /** Index 0 to 5: phonetic words, primer, grades 1 to 3, nouns. */
    public s1.s_2.a_2 getGradeButtonStyle(int index) {
        return textStyle(font16, GRADES[Math.floorMod(index, GRADES.length)]);
    }

    public s1.s_2.a_2 getHintStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    public s1.s_2.a_2 getBannerStyle() {
        return textStyle(font16, "tooltips");
    }

    public s1.s_2.a_2 getHeaderStyle() {
        return textStyle(font16, "gradeSettings");
    }

    public s1.g_2.a_2 getTileCoverStyle() {
        return imageStyle("animalThumbnailBase", "animalThumbnailBase");
    }

    public s1.g_2.a_2 getFirstRewardStyle() {
        return imageStyle("eyeOpen", "eyeClosed");
    }

    public s1.g_2.a_2 getSecondRewardStyle() {
        return imageStyle("shout", "shoutd");
    }

    public s1.g_2.a_2 getPlayButtonStyle() {
        return imageStyle("mediaPlayer01", "mediaPlayer01d");
    }

    public s1.g_2.a_2 getPauseButtonStyle() {
        return imageStyle("mediaPlayer02", "mediaPlayer03d");
    }

    public s1.g_2.a_2 getResumeButtonStyle() {
        return imageStyle("mediaPlayer03", "mediaPlayer03d");
    }

    public s1.g_2.a_2 getStopButtonStyle() {
        return imageStyle("mediaPlayer04", "mediaPlayer04d");
    }

    public s1.g_2.a_2 getSettingsButtonStyle() {
        return imageStyle("gradeSettingsIcon", "gradeSettingsIcond");
    }

    public s1.g_2.a_2 getBackButtonStyle() {
        return imageStyle("backButtonEN", "backButton");
    }

    public s1.g_2.a_2 getGradeMenuStyle() {
        return imageStyle("controlbuttons05", "controlbuttons05d");
    }

    public s1.g_2.a_2 getPanelCollapsedStyle() {
        return imageStyle("minPanel", "minPanel");
    }

    public s1.g_2.a_2 getPanelExpandedStyle() {
        return imageStyle("maxPanel", "maxPanel");
    }

    public s1.g_2.a_2 getCapsOnStyle() {
        return imageStyle("controlbuttons09", "controlbuttons09d");
    }

    public s1.g_2.a_2 getCapsOffStyle() {
        return imageStyle("controlbuttons10", "controlbuttons10d");
    }

    /** Level 2 is the fast speed; any other level the normal one. */
    public s1.g_2.a_2 getSpeedButtonStyle(int level) {
        return level == 2 ? imageStyle("controlbuttons07", "controlbuttons07d")
                : imageStyle("controlbuttons06", "controlbuttons06d");
    }

    public s1.i_2.a_2 getGradeWordsLabelStyle() {
        return labelStyle(font16);
    }

    public s1.i_2.a_2 getProgressLabelStyle() {
        return labelStyle(tonduFont16);
    }

    public s1.l_2.d_2 getScrollStyle() {
        return scrollStyle("knobBook");
    }

    public z0.o_2 getWhitePixel() {
        return region("boxWhite");
    }

    public z0.o_2 getRewardFrame() {
        return region("animalThumbnailBase");
    }

    public z0.o_2 getRewardBurst() {
        return region("animatedCircle");
    }

    public z0.o_2 getBarBackground() {
        return region("default-rect");
    }

    public z0.o_2 getPlusOne() {
        return region("plusOne");
    }

    public z0.o_2 getPlusTwo() {
        return region("plusTwo");
    }

    public z0.o_2 getPlusThree() {
        return region("plusThree");
    }

    public z0.o_2 getSkyPatch() {
        return region("beachSky");
    }

    public z0.o_2 getGround() {
        return region("default-rectb");
    }

    public z0.o_2 getBackgroundFill() {
        return region("blueSky");
    }

    public z0.o_2 getHighlight() {
        return region("recwhiteOL");
    }

    public z0.o_2[] getHills() {
        return new z0.o_2[] {region("cloud5"), region("cloud4")};
    }

    public z0.o_2 getCloud() {
        return region("cloud4");
    }

    public z0.o_2 getWave() {
        return region("wave");
    }

    public Drawable getPopupBackground() {
        return drawable("dialog");
    }

    public z0.f_2 getPanelBackground() {
        return patch("settingsPanel");
    }
}
