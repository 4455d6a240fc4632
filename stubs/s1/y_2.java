// Stand-in: minified name of libGDX VerticalGroup; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup.
package s1;

public class y_2 extends com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup implements q1.GroupMembers {
    public void h1(int align) { align(align); }

    public void i1() { columnLeft(); }
}
