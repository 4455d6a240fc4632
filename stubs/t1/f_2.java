// Stand-in: minified name of libGDX Drawable; an interface extending the real com.badlogic.gdx.scenes.scene2d.utils.Drawable.
package t1;

public interface f_2 extends com.badlogic.gdx.scenes.scene2d.utils.Drawable {
}
