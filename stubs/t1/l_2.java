// Stand-in: minified name of libGDX TextureRegionDrawable (guess by letter order; only constructed, never used).
package t1;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class l_2 extends TextureRegionDrawable {
}
