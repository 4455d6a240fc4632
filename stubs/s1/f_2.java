// Stand-in: minified name of libGDX Image; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.Image.
package s1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class f_2 extends Image implements q1.Actor {
    public f_2() {
    }

    public f_2(Texture texture) {
        super(texture);
    }

    public f_2(TextureRegion region) {
        super(region);
    }

    public f_2(NinePatch patch) {
        super(patch);
    }

    public f_2(Drawable drawable) {
        super(drawable);
    }

    public void M0(int align) { setAlign(align); }
}
