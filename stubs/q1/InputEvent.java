// Stand-in: second minified name of libGDX InputEvent (same as q1.f_2).
package q1;

public class InputEvent extends f_2 {
    public InputEvent(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        super(event);
    }
}
