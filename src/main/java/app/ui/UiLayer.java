/*
 * getContent() hands back the same frame array as getFrames(), not a copy.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** WordMakerScene's name for the character frames. */
public class UiLayer extends CharacterAssets {
    public UiLayer(Game game) {
        super(game);
    }

    public TextureRegion[] getContent() {
        return getFrames();
    }
}
