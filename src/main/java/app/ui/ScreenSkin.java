package app.ui;

import app.billing.Game;
import app.scene.ui.Skin;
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
 * class loads itself, and else in the game's skin. Styles are built on each call and set the real
 * libGDX fields, so they work on the minified and on the real widgets. dispose() releases the two
 * atlases and every font loaded through font(); the game's skin stays.
 */
public class ScreenSkin {

    private final Skin gameSkin;
    private final Skin local = new Skin();
    private final Array<TextureAtlas> atlases = new Array<>();
    private final Array<BitmapFont> fonts = new Array<>();

    public ScreenSkin(Game game) {
        gameSkin = game.getSkin();
        for (String path : new String[] {"skin/belajar.pack", "skin/wave.pack"}) {
            TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(path));
            atlases.add(atlas);
            local.addRegions(atlas);
        }
    }

    private Skin from(String name) {
        return local.has(name, TextureRegion.class) ? local : gameSkin;
    }

    /** A font from skin/fonts, with linear filtering; markup enables color tags such as "[#000000]". */
    protected z0.c_2 font(String name, boolean markup) {
        z0.c_2 font = new z0.c_2(Gdx.files.internal("skin/fonts/" + name + ".fnt"));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.getData().markupEnabled = markup;
        fonts.add(font);
        return font;
    }

    protected z0.o_2 region(String name) {
        return new z0.o_2(from(name).getRegion(name));
    }

    protected z0.f_2 patch(String name) {
        return new z0.f_2(from(name).getPatch(name));
    }

    protected Drawable drawable(String name) {
        return from(name).getDrawable(name);
    }

    protected t1.i_2 patchDrawable(String name) {
        return new t1.i_2(patch(name));
    }

    /** A button that shows the image up and, while disabled, the image disabled. */
    protected s1.g_2.a_2 imageStyle(String up, String disabled) {
        s1.g_2.a_2 style = new s1.g_2.a_2();
        style.imageUp = drawable(up);
        style.imageDisabled = drawable(disabled);
        return style;
    }

    /** A button drawn as its background: up normally, down while pressed and disabled while disabled. */
    protected s1.g_2.a_2 buttonStyle(String up, String down) {
        s1.g_2.a_2 style = new s1.g_2.a_2();
        style.up = drawable(up);
        style.down = drawable(down);
        style.disabled = drawable(down);
        return style;
    }

    protected s1.s_2.a_2 textStyle(BitmapFont font, String up) {
        s1.s_2.a_2 style = new s1.s_2.a_2();
        style.font = font;
        style.up = drawable(up);
        return style;
    }

    protected s1.i_2.a_2 labelStyle(BitmapFont font) {
        s1.i_2.a_2 style = new s1.i_2.a_2();
        style.font = font;
        return style;
    }

    protected s1.l_2.d_2 scrollStyle(String knob) {
        s1.l_2.d_2 style = new s1.l_2.d_2();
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
