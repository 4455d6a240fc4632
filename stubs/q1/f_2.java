// Stand-in: minified name of libGDX InputEvent; a wrapper holding the real com.badlogic.gdx.scenes.scene2d.InputEvent.
package q1;

public class f_2 {
    public final com.badlogic.gdx.scenes.scene2d.InputEvent event;

    public f_2(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        this.event = event;
    }
}
