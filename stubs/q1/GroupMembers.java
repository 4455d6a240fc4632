// Stand-in helper: the minified members of libGDX Group, handed on to the real com.badlogic.gdx.scenes.scene2d.Group.
package q1;

import com.badlogic.gdx.scenes.scene2d.Group;

public interface GroupMembers extends Actor {
    private Group group() {
        return (Group) this;
    }

    default void c1(boolean transform) { group().setTransform(transform); }

    default void I0(b_2 actor) { group().addActor((com.badlogic.gdx.scenes.scene2d.Actor) actor); }

    default void J0(int index, b_2 actor) { group().addActorAt(index, (com.badlogic.gdx.scenes.scene2d.Actor) actor); }

    default void N0() { group().clearChildren(); }

    default b_2 T0(int index) { return (b_2) group().getChild(index); }

    // A copy of the children, so that its field n holds their number.
    default u1.a_2<com.badlogic.gdx.scenes.scene2d.Actor> U0() {
        u1.a_2<com.badlogic.gdx.scenes.scene2d.Actor> children = new u1.a_2<>();
        children.addAll(group().getChildren());
        return children;
    }
}
