/*
 * Renames ImageFactory's getters for GameScreen2 and forwards each call unchanged, so every result
 * is whatever the ImageFactory method returns.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import factory.ImageFactory;

/** GameScreen2's name for the math-game skin. */
public class ScreenAssets extends ImageFactory {
    public ScreenAssets(Game game) {
        super(game);
    }

    public ScrollPane.ScrollPaneStyle getScrollStyle() {
        return getScrollPaneStyle();
    }

    public ImageButton.ImageButtonStyle getPlayStyle() {
        return getStartButtonStyle();
    }

    public ImageButton.ImageButtonStyle getIconStyle() {
        // The names do not line up: getIconStyle is the music toggle, getInfoStyle the settings
        // button and getToggleStyle the menu button.
        return getMusicToggleStyle();
    }

    public ImageButton.ImageButtonStyle getInfoStyle() {
        return getSettingsButtonStyle();
    }

    public ImageButton.ImageButtonStyle getToggleStyle() {
        return getMenuButtonStyle();
    }
}
