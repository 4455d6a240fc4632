// Stand-in: second minified name of libGDX ImageButton (same as s1.g_2).
package s1;

public class ImageButton extends g_2 {
    public ImageButton(com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle style) {
        super(style);
    }

    public static class ImageButtonStyle extends g_2.a_2 {
    }
}
