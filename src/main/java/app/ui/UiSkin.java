/*
 * Forwards each renamed getter to ImageFactory unchanged for MathTableScreen2.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import factory.ImageFactory;

/** MathTableScreen2's name for the math-game skin. */
public class UiSkin extends ImageFactory {
    public UiSkin(Game game) {
        super(game);
    }

    public ScrollPane.ScrollPaneStyle getScrollStyle() {
        return getScrollPaneStyle();
    }

    public ImageButton.ImageButtonStyle getStartStyle() {
        return getStartButtonStyle();
    }

    public ImageButton.ImageButtonStyle getSoundStyle() {
        // The mapping differs from the getter names: getSoundStyle is the music toggle,
        // getMenuStyle the settings button, and getResetStyle the menu button.
        return getMusicToggleStyle();
    }

    public ImageButton.ImageButtonStyle getMenuStyle() {
        return getSettingsButtonStyle();
    }

    public ImageButton.ImageButtonStyle getResetStyle() {
        return getMenuButtonStyle();
    }
}
