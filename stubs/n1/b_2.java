// Stand-in: minified name of libGDX Bezier over n1.o_2 points; each call hands on to a real com.badlogic.gdx.math.Bezier<Vector2>.
package n1;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

public class b_2<T extends o_2> {
    private o_2[] points = new o_2[0];

    public b_2() {
    }

    @SafeVarargs
    public b_2(T... points) {
        h(points);
    }

    @SafeVarargs
    public final b_2<T> h(T... points) {
        this.points = points.clone();
        return this;
    }

    // The points are read at each call, as the real Bezier reads its own.
    private Bezier<Vector2> real() {
        Vector2[] vectors = new Vector2[points.length];
        for (int i = 0; i < points.length; i++) vectors[i] = points[i].real();
        return new Bezier<>(vectors);
    }

    public T j(T out, float t) {
        out.set(real().valueAt(new Vector2(), t));
        return out;
    }

    public T c(T out, float t) {
        out.set(real().derivativeAt(new Vector2(), t));
        return out;
    }
}
