/*
 * Fixes the category key, so the star menu can open this category without passing one.
 */
package app.lesson;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

/**
 * The practice entry of StarMenuScreen, under its "Colors" label: the category screen with the
 * Colors key (StarMenuScreen's categoryKey3).
 */
public class PracticeScreen extends CategoryScreen {
    public PracticeScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        // CategoryScreen.create therefore reads words/15.txt.
        super(game, adConfig, consentParams, 15);
    }
}
