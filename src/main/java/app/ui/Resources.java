package app.ui;

import app.billing.Game;

/** The skin of the offline ad screen (VeltaTiaScreen). */
public class Resources extends ScreenSkin {

    private final z0.c_2 countdownFont;
    private final z0.c_2 noticeFont;
    private final z0.c_2 smallFont;
    private final z0.c_2 textFont;

    public Resources(Game game) {
        super(game);
        countdownFont = font("cloudy22white", false);
        noticeFont = font("robot14Whirte", false);
        smallFont = font("cloudy12white", false);
        textFont = font("cloudy16white", false);
    }

    public z0.o_2 getTwitterIcon() {
        return region("gameIcon2");
    }

    public z0.o_2 getBackdrop() {
        return region("VeltaTiaBG");
    }

    public z0.o_2 getCountdownBackground() {
        return region("animatedCircle");
    }

    public s1.g_2.a_2 getCloseButtonStyle() {
        return imageStyle("closeButton", "closeButton");
    }

    public s1.i_2.a_2 getCountdownStyle() {
        return labelStyle(countdownFont);
    }

    public s1.i_2.a_2 getNoticeStyle() {
        return labelStyle(noticeFont);
    }

    public s1.i_2.a_2 getSmallLabelStyle() {
        return labelStyle(smallFont);
    }

    public s1.i_2.a_2 getTextStyle() {
        return labelStyle(textFont);
    }
}
