// Stand-in: libGDX TextureAtlas under the name UiAssets uses; takes over the regions of a real atlas (r0.d_2.get maps this class to the
// real TextureAtlas key) and adds the minified k = findRegion, d = dispose.
package app.graphics;

public class TextureAtlas extends com.badlogic.gdx.graphics.g2d.TextureAtlas {
    public TextureAtlas(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
        getTextures().addAll(atlas.getTextures());
        getRegions().addAll(atlas.getRegions());
    }

    public TextureRegion k(String name) {
        AtlasRegion region = findRegion(name);
        return region == null ? null : new TextureRegion(region);
    }

    public void d() { dispose(); }
}
