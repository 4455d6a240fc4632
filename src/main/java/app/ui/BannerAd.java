package app.ui;

import app.billing.Game;

/** ClockScreen's name for the character frames. */
public class BannerAd extends CharacterAssets {
    public BannerAd(Game game) {
        super(game);
    }

    public z0.o_2[] getRegion() {
        return getFrames();
    }
}
