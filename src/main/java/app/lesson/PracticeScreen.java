package app.lesson;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.screen.BaseScreen;
import app.screen.ReturnScreen;

/**
 * The practice entry of StarMenuScreen; its back button returns there.
 */
public class PracticeScreen extends ReturnScreen {
    public PracticeScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        super(game, adConfig, consentParams);
    }

    @Override
    protected BaseScreen opener() {
        return new StarMenuScreen(game, adConfig, consentParams);
    }
}
