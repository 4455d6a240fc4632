// Stand-in: libGDX TextureRegion under the name UiAssets uses; the minified z0.o_2 (so values pass both ways up the chain).
package app.graphics;

public class TextureRegion extends z0.o_2 {
    public TextureRegion(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
    }
}
