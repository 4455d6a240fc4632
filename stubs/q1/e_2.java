// Stand-in: minified name of libGDX Group; hands on to the real com.badlogic.gdx.scenes.scene2d.Group.
package q1;

public class e_2 extends com.badlogic.gdx.scenes.scene2d.Group implements GroupMembers {
}
