// Stand-in: minified name of libGDX GlyphLayout (only constructed); the real com.badlogic.gdx.graphics.g2d.GlyphLayout.
package z0;

public class e_2 extends com.badlogic.gdx.graphics.g2d.GlyphLayout {
}
