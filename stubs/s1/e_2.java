// Stand-in: minified name of libGDX HorizontalGroup; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup.
package s1;

public class e_2 extends com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup implements q1.GroupMembers {
    public void j1(float space) { space(space); }
}
