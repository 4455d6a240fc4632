// Stand-in: minified name of libGDX Vector2, with its fields m/n (x/y); converted to the real com.badlogic.gdx.math.Vector2 where it meets libGDX.
package n1;

import com.badlogic.gdx.math.Vector2;

public class o_2 {
    public float m, n;

    public o_2() {
    }

    public o_2(float x, float y) {
        m = x;
        n = y;
    }

    public o_2 k(float x, float y) {
        m = x;
        n = y;
        return this;
    }

    public float g() { return real().angleDeg(); }

    public Vector2 real() { return new Vector2(m, n); }

    public o_2 set(Vector2 v) { return k(v.x, v.y); }
}
