/*
 * Screen that passes its game, ad config and consent parameters to ReturnScreen and names
 * GameScreen as the screen to go back to.
 */
package game.balloon;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.screen.BaseScreen;
import app.screen.ReturnScreen;

/**
 * The counting game mode of the balloon hub (GameScreen); its back button returns there.
 */
public class CounterGameScene extends ReturnScreen {
    public CounterGameScene(Game game, AdConfig adConfig, ConsentParams consentParams) {
        super(game, adConfig, consentParams);
    }

    @Override
    protected BaseScreen opener() {
        // Each call builds a fresh GameScreen from the same three objects this scene holds.
        return new GameScreen(game, adConfig, consentParams);
    }
}
