// Stand-in: minified name of libGDX NinePatchDrawable; hands on to the real com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable.
package t1;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class i_2 extends NinePatchDrawable implements f_2 {
    public i_2(NinePatch patch) {
        super(patch);
    }

    public i_2(NinePatchDrawable drawable) {
        super(drawable);
    }
}
