// Stand-in: libGDX Intersector under its minified member names; hands on to the real com.badlogic.gdx.math.Intersector.
package n1;

import com.badlogic.gdx.math.Rectangle;

public class Intersector {
    public static boolean a(Rectangle rectangle1, Rectangle rectangle2, Rectangle intersection) {
        return com.badlogic.gdx.math.Intersector.intersectRectangles(rectangle1, rectangle2, intersection);
    }
}
