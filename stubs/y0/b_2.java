// Stand-in: minified name of libGDX Color; hands on to the real com.badlogic.gdx.graphics.Color.
package y0;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
    public static final b_2 e = new b_2(Color.WHITE);
    public static final b_2 g = new b_2(Color.GRAY);
    public static final b_2 h = new b_2(Color.DARK_GRAY);
    public static final b_2 i = new b_2(Color.BLACK);
    public static final b_2 l = new b_2(Color.BLUE);
    public static final b_2 y = new b_2(Color.GOLD);
    public static final b_2 D = new b_2(Color.FIREBRICK);
    public static final b_2 E = new b_2(Color.RED);

    public b_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public b_2(int rgba8888) {
        super(rgba8888);
    }

    public b_2(Color color) {
        super(color);
    }

    public static b_2 n(String hex) {
        return new b_2(Color.valueOf(hex));
    }
}
