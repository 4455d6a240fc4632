// Stand-in: second minified name of libGDX Stage (same as q1.h_2).
package q1;

import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage extends h_2 {
    public Stage(Viewport viewport) {
        super(viewport);
    }
}
