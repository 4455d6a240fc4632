// Stand-in: second minified name of libGDX ScrollPane (same as s1.l_2).
package s1;

public class ScrollPane extends l_2 {
    public ScrollPane(q1.b_2 widget, com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle style) {
        super(widget, style);
    }
}
