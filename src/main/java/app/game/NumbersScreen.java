/*
 * Builds nothing of its own: ReturnScreen supplies the stage and back button, and opener names the
 * maths menu as the back target.
 */
package app.game;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.screen.BaseScreen;
import app.screen.ReturnScreen;

/**
 * The "numbers" mode of the maths menu (MenuScreen); its back button returns there.
 */
public class NumbersScreen extends ReturnScreen {
    public NumbersScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        super(game, adConfig, consentParams);
    }

    @Override
    protected BaseScreen opener() {
        // A new MenuScreen on every return, sharing this screen's ad configuration and consent
        // parameters.
        return new MenuScreen(game, adConfig, consentParams);
    }
}
