/*
 * Passes the game straight to CharacterAssets and adds no state or behaviour of its own.
 */
package assets;

import app.billing.Game;
import app.ui.CharacterAssets;

/** SightWordsScreen's name for the character frames. */
public class MascotAssets extends CharacterAssets {
    public MascotAssets(Game game) {
        super(game);
    }
}
