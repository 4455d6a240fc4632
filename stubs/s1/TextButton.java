// Stand-in: second minified name of libGDX TextButton (same as s1.s_2).
package s1;

public class TextButton extends s_2 {
    public TextButton(String text, com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle style) {
        super(text, style);
    }

    public static class TextButtonStyle extends s_2.a_2 {
    }
}
