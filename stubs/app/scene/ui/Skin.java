// Stand-in: libGDX Skin under the name the game uses (UiAssets, Game.getSkin()/getAtlas()/b0()); real Skin plus the minified members.
package app.scene.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Skin extends com.badlogic.gdx.scenes.scene2d.ui.Skin {
    public Skin() {
    }

    public Skin(TextureAtlas atlas) {
        super(atlas);
    }

    public Drawable s(String name) { return getDrawable(name); }

    public z0.f_2 z(String name) { return new z0.f_2(getPatch(name)); }

    public app.graphics.TextureRegion A(String name) { return new app.graphics.TextureRegion(getRegion(name)); }

    public com.badlogic.gdx.graphics.g2d.TextureRegion findRegion(String name) { return getRegion(name); }

    public void l(TextureAtlas atlas) { addRegions(atlas); }

    public void d() { dispose(); }
}
