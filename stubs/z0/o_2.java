// Stand-in: minified name of libGDX TextureRegion; hands on to the real com.badlogic.gdx.graphics.g2d.TextureRegion.
package z0;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class o_2 extends TextureRegion {
    public o_2(TextureRegion region) {
        super(region);
    }

    public y0.Texture f() {
        return (y0.Texture) getTexture();
    }
}
