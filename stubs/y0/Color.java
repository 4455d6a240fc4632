// Stand-in: second minified name of libGDX Color (same as y0.b_2).
package y0;

public class Color extends b_2 {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color(com.badlogic.gdx.graphics.Color color) {
        super(color);
    }
}
