// Stand-in: second minified name of libGDX Vector2 (same as n1.o_2).
package n1;

public class Vector2 extends o_2 {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }
}
