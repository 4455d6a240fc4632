// Stand-in: minified name of libGDX Button (class form of s1.a_2); hands on to the real com.badlogic.gdx.scenes.scene2d.ui.Button.
package s1;

public class Button extends com.badlogic.gdx.scenes.scene2d.ui.Button implements a_2 {
    public Button(ButtonStyle style) {
        super(style);
    }
}
