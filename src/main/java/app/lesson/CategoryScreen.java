package app.lesson;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.screen.BaseScreen;
import app.screen.ReturnScreen;

/**
 * Category entry of StarMenuScreen; the key of the button that opened it (13 or 14) is not
 * used. Its back button returns to StarMenuScreen.
 */
public class CategoryScreen extends ReturnScreen {
    public CategoryScreen(Game game, AdConfig adConfig, ConsentParams consentParams, int categoryKey) {
        super(game, adConfig, consentParams);
    }

    @Override
    protected BaseScreen opener() {
        return new StarMenuScreen(game, adConfig, consentParams);
    }
}
