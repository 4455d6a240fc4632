// Stand-in: minified name of libGDX Rectangle; the real com.badlogic.gdx.math.Rectangle, with field m holding x as set at construction.
package n1;

import com.badlogic.gdx.math.Rectangle;

public class n_2 extends Rectangle {
    public float m;

    public n_2() {
    }

    public n_2(float x, float y, float width, float height) {
        super(x, y, width, height);
        m = x;
    }

    public float c() { return getWidth(); }

    public float d() { return getX(); }
}
