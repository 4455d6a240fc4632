// Stand-in: second minified name of libGDX Bezier (same as n1.b_2).
package n1;

public class Bezier<T extends o_2> extends b_2<T> {
    public Bezier() {
    }

    @SafeVarargs
    public Bezier(T... points) {
        super(points);
    }
}
