/*
 * Inherits everything; each instance loads and owns its own copy of the character atlas.
 */
package app.ui;

import app.billing.Game;

/** LessonScreen's name for the character frames. */
public class CharacterAtlas extends CharacterAssets {
    public CharacterAtlas(Game game) {
        super(game);
    }
}
