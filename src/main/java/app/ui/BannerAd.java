/*
 * getRegion() hands back the same frame array as getFrames(), not a copy.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** ClockScreen's name for the character frames. */
public class BannerAd extends CharacterAssets {
    public BannerAd(Game game) {
        super(game);
    }

    public TextureRegion[] getRegion() {
        return getFrames();
    }
}
