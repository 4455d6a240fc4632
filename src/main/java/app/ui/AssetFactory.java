package app.ui;

import app.billing.Game;

/** The skin of the word-maker game. Its buttons are plain Buttons, so their styles draw backgrounds. */
public class AssetFactory extends ScreenSkin {

    private final z0.c_2 font16;
    private final z0.c_2 font22;
    private final z0.c_2 robotFont14;
    private final z0.c_2 tileFont;

    public AssetFactory(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
        font22 = font("cloudy22white", false);
        robotFont14 = font("robot14Whirte", false);
        tileFont = font("cloudy26black", false);
    }

    public s1.g_2.a_2 cornerButtonStyle() {
        return buttonStyle("backButtonEN", "backButton");
    }

    public s1.g_2.a_2 checkButtonStyle() {
        return buttonStyle("controlbuttons01", "controlbuttons01d");
    }

    public s1.g_2.a_2 nextButtonStyle() {
        return buttonStyle("nextPageUp", "nextPageUp");
    }

    public s1.g_2.a_2 repeatButtonStyle() {
        return buttonStyle("controlbuttons02", "controlbuttons02d");
    }

    public s1.g_2.a_2 helpButtonStyle() {
        return buttonStyle("btInfo", "btInfod");
    }

    public s1.g_2.a_2 menuButtonStyle() {
        return buttonStyle("controlbuttons05", "controlbuttons05d");
    }

    public s1.g_2.a_2 tutorialButtonStyle() {
        return buttonStyle("controlbuttons11", "controlbuttons11");
    }

    public s1.g_2.a_2 infoButtonStyle() {
        return buttonStyle("btInfo", "btInfod");
    }

    public s1.g_2.a_2 glowButtonStyle() {
        return buttonStyle("animatedCircle", "animatedCircle");
    }

    public s1.g_2.a_2 upperCaseStyle() {
        return buttonStyle("controlbuttons09", "controlbuttons09d");
    }

    public s1.g_2.a_2 lowerCaseStyle() {
        return buttonStyle("controlbuttons10", "controlbuttons10d");
    }

    public s1.s_2.a_2 levelButtonStyle() {
        return textStyle(font22, "keyboard");
    }

    public s1.s_2.a_2 captionStyle() {
        return textStyle(robotFont14, "tooltips");
    }

    /** The syllable tiles that are dragged into the answer. */
    public s1.s_2.a_2 tileStyle() {
        return textStyle(tileFont, "letterSyllable");
    }

    public s1.i_2.a_2 labelStyle() {
        return labelStyle(font16);
    }

    public z0.o_2 plainDrawable() {
        return region("boxWhite");
    }

    public z0.o_2 patternDrawable() {
        return region("blueSky");
    }

    public z0.o_2 questionPanel() {
        return region("message");
    }

    public z0.o_2 roundedPanel() {
        return region("rounded35");
    }

    public z0.o_2 mascot() {
        return region("loadingImage0");
    }

    public z0.o_2 questionIcon() {
        return region("btInfo");
    }

    /** The drop-position caret. */
    public z0.o_2 pointerDrawable() {
        return region("blank");
    }
}
