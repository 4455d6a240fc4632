// Stand-in: minified name of libGDX Touchable; mapped by name to the real com.badlogic.gdx.scenes.scene2d.Touchable.
package q1;

public enum i_2 {
    disabled
}
