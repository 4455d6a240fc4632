// Stand-in: minified name of libGDX ImmediateModeRenderer20 (only constructed); the real one.
package l1;

public class f_2 extends com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20 {
    public f_2(boolean hasNormals, boolean hasColors, int numTexCoords) {
        super(hasNormals, hasColors, numTexCoords);
    }
}
