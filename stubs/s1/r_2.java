// Stand-in: minified name of libGDX Table; hands on to the real com.badlogic.gdx.scenes.scene2d.ui.Table.
package s1;

public class r_2 extends com.badlogic.gdx.scenes.scene2d.ui.Table implements TableMembers {
}
