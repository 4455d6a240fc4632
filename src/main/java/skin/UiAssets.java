/*
 * Gives the multiplication screen its skin by subclassing ImageFactory with the Game and exposing
 * five inherited styles under other names. Each getter only delegates, so the look a caller gets
 * is whatever the inherited getter it calls returns.
 */
package skin;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import factory.ImageFactory;

/** MultiplicationScreen's name for the math-game skin. */
public class UiAssets extends ImageFactory {
    public UiAssets(Game game) {
        super(game);
    }

    public ScrollPane.ScrollPaneStyle getScrollStyle() {
        return getScrollPaneStyle();
    }

    public ImageButton.ImageButtonStyle getPlayStyle() {
        return getStartButtonStyle();
    }

    public ImageButton.ImageButtonStyle getCardStyle() {
        return getMusicToggleStyle();
    }

    public ImageButton.ImageButtonStyle getMusicStyle() {
        return getSettingsButtonStyle();
    }

    public ImageButton.ImageButtonStyle getHintStyle() {
        return getMenuButtonStyle();
    }
}
