/*
 * Resolves each asset name in two steps: first in a private Skin that holds every region of the
 * two atlases loaded in the constructor, then in the Game's shared skin. Subclasses call the
 * protected helpers to build fresh regions, nine-patches and Scene2D styles, and call font() to
 * load fonts that this object then owns. Every lookup needs the constructor's atlases, so nothing
 * built here should be used after dispose().
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/**
 * Base of the per-screen skins (SkinFactory, AssetFactory, Resources, Assets, assets.LessonAssets).
 * A name is looked up in the learning atlases "skin/belajar.pack" and "skin/wave.pack", which this
 * class loads itself, and else in the game's skin. Styles are built on each call. dispose() releases
 * the two atlases and every font loaded through font(); the game's skin stays.
 */
public class ScreenSkin {

    private final Skin gameSkin;
    /**
     * Filled only by the constructor with regions from the two atlases; it is checked before the
     * game skin on each lookup.
     */
    private final Skin local = new Skin();
    private final Array<TextureAtlas> atlases = new Array<>();
    /**
     * These hold everything this object owns and dispose() releases; entries are never removed, so
     * each font() call adds one more.
     */
    private final Array<BitmapFont> fonts = new Array<>();

    public ScreenSkin(Game game) {
        gameSkin = game.getSkin();
        for (String path : new String[] {"skin/belajar.pack", "skin/wave.pack"}) {
            // Each atlas is registered right after it loads, so when both atlases hold a region of
            // the same name, the later one from wave.pack replaces the earlier one in the local
            // skin.
            TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(path));
            atlases.add(atlas);
            local.addRegions(atlas);
        }
    }

    private Skin from(String name) {
        // Only the presence of a TextureRegion is checked, so a name missing from both atlases
        // goes to the game skin, whose lookup fails if it lacks the name too.
        return local.has(name, TextureRegion.class) ? local : gameSkin;
    }

    /** A font from skin/fonts, with linear filtering; markup enables color tags such as "[#000000]". */
    protected BitmapFont font(String name, boolean markup) {
        BitmapFont font = new BitmapFont(Gdx.files.internal("skin/fonts/" + name + ".fnt"));
        // The font texture is switched to linear filtering, so text scaled on screen is smoothed
        // rather than blocky.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.getData().markupEnabled = markup;
        fonts.add(font);
        return font;
    }

    protected TextureRegion region(String name) {
        // Wraps the skin's region in a new TextureRegion, so each caller gets its own copy to flip
        // or resize.
        return new TextureRegion(from(name).getRegion(name));
    }

    protected NinePatch patch(String name) {
        return new NinePatch(from(name).getPatch(name));
    }

    protected Drawable drawable(String name) {
        return from(name).getDrawable(name);
    }

    protected NinePatchDrawable patchDrawable(String name) {
        return new NinePatchDrawable(patch(name));
    }

    /** A button that shows the image up and, while disabled, the image disabled. */
    protected ImageButton.ImageButtonStyle imageStyle(String up, String disabled) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = drawable(up);
        style.imageDisabled = drawable(disabled);
        return style;
    }

    /** A button drawn as its background: up normally, down while pressed and disabled while disabled. */
    protected ImageButton.ImageButtonStyle buttonStyle(String up, String down) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = drawable(up);
        style.down = drawable(down);
        // Disabled reuses the down image, so a disabled button looks pressed.
        style.disabled = drawable(down);
        return style;
    }

    protected TextButton.TextButtonStyle textStyle(BitmapFont font, String up) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;
        style.up = drawable(up);
        return style;
    }

    protected Label.LabelStyle labelStyle(BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        return style;
    }

    protected ScrollPane.ScrollPaneStyle scrollStyle(String knob) {
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.vScrollKnob = drawable(knob);
        return style;
    }

    public void dispose() {
        for (BitmapFont font : fonts) {
            font.dispose();
        }
        for (TextureAtlas atlas : atlases) {
            atlas.dispose();
        }
    }
}
