// Stand-in: second minified name of libGDX Image (same as s1.f_2).
package s1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends f_2 {
    public Image(Texture texture) {
        super(texture);
    }

    public Image(TextureRegion region) {
        super(region);
    }

    public Image(NinePatch patch) {
        super(patch);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }
}
