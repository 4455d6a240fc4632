/*
 * Builds five scene2d styles in the constructor from drawables looked up by name in the game's
 * skin, then hands out the same instances through the getters. Every field is final and set once,
 * so all widgets that take a style share one object, and a change made to a returned style is seen
 * by every one of them. The skin must already be loaded when the constructor runs, because each
 * drawable is fetched immediately and not on first use.
 */
package factory;

import app.billing.Game;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The skin of the four math mini-games: one scroll pane style and four button styles, built once from
 * the game's skin. The buttons draw their look as backgrounds, so the styles work both for a plain
 * Button and for an ImageButton. The other names of this class are app.ui.ScreenAssets, app.ui.UiSkin
 * and skin.UiAssets.
 */
public class ImageFactory {

    private final ScrollPane.ScrollPaneStyle scrollPaneStyle;
    private final ImageButton.ImageButtonStyle startButtonStyle;
    private final ImageButton.ImageButtonStyle musicToggleStyle;
    private final ImageButton.ImageButtonStyle settingsButtonStyle;
    private final ImageButton.ImageButtonStyle menuButtonStyle;

    public ImageFactory(Game game) {
        // Skin.getDrawable throws a GdxRuntimeException when a name is missing, so construction
        // fails outright rather than leaving a half-filled style.
        Skin skin = game.getSkin();

        scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        // Both scroll directions use the same knob drawable; no track background is set, so only
        // the knob is drawn.
        scrollPaneStyle.hScrollKnob = skin.getDrawable("knob");
        scrollPaneStyle.vScrollKnob = skin.getDrawable("knob");

        startButtonStyle = new ImageButton.ImageButtonStyle();
        startButtonStyle.up = skin.getDrawable("controlbuttons01");
        startButtonStyle.down = skin.getDrawable("controlbuttons01d");
        // Disabled reuses the pressed drawable, so a disabled start button looks held down rather
        // than greyed out.
        startButtonStyle.disabled = skin.getDrawable("controlbuttons01d");

        musicToggleStyle = new ImageButton.ImageButtonStyle();
        musicToggleStyle.up = skin.getDrawable("musicOn");
        // No down drawable is set; the toggle shows musicOn while unchecked and musicOff once its
        // checked flag is set.
        musicToggleStyle.checked = skin.getDrawable("musicOff");

        settingsButtonStyle = new ImageButton.ImageButtonStyle();
        settingsButtonStyle.up = skin.getDrawable("controlbuttons05");
        settingsButtonStyle.down = skin.getDrawable("controlbuttons05d");
        // Same pattern as the start button: the pressed image also serves as the disabled look.
        settingsButtonStyle.disabled = skin.getDrawable("controlbuttons05d");

        menuButtonStyle = new ImageButton.ImageButtonStyle();
        menuButtonStyle.up = skin.getDrawable("controlbuttons02");
        menuButtonStyle.down = skin.getDrawable("controlbuttons02d");
        // Same pattern again for the menu button: pressed and disabled share one drawable.
        menuButtonStyle.disabled = skin.getDrawable("controlbuttons02d");
    }

    /**
     * Returns the shared instance built in the constructor, not a copy.
     */
    public ScrollPane.ScrollPaneStyle getScrollPaneStyle() {
        return scrollPaneStyle;
    }

    public ImageButton.ImageButtonStyle getStartButtonStyle() {
        return startButtonStyle;
    }

    public ImageButton.ImageButtonStyle getMusicToggleStyle() {
        return musicToggleStyle;
    }

    public ImageButton.ImageButtonStyle getSettingsButtonStyle() {
        return settingsButtonStyle;
    }

    public ImageButton.ImageButtonStyle getMenuButtonStyle() {
        return menuButtonStyle;
    }

    /** Everything here comes from the game's skin, which the game releases itself. */
    public void dispose() {
    }
}
