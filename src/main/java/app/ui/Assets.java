package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** The skin of the restore-purchases dialog (RestoreDialog), which lives as long as the game. */
public class Assets extends ScreenSkin {

    private final z0.c_2 font16;

    public Assets(Game game) {
        super(game);
        font16 = font("cloudy16white", false);
    }

    public s1.s_2.a_2 getRestoreButtonStyle() {
        return textStyle(font16, "installButton");
    }

    public s1.s_2.a_2 getCloseButtonStyle() {
        return textStyle(font16, "code02");
    }

    public z0.o_2 getOverlay() {
        return region("boxWhite");
    }

    public s1.i_2.a_2 getLabelStyle() {
        return labelStyle(font16);
    }

    public Drawable getPanelBackground() {
        return drawable("dialog");
    }

    public Drawable getRestoreBackground() {
        return drawable("dialogSolid");
    }
}
