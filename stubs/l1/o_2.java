// Stand-in: minified name of libGDX ShapeRenderer (guess by letter order; only constructed); the real one.
package l1;

public class o_2 extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
}
