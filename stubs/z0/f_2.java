// Stand-in: minified name of libGDX NinePatch; the real com.badlogic.gdx.graphics.g2d.NinePatch.
package z0;

import com.badlogic.gdx.graphics.g2d.NinePatch;

public class f_2 extends NinePatch {
    public f_2(NinePatch ninePatch) {
        super(ninePatch);
    }
}
