// Stand-in helper: the minified members of libGDX Table, handed on to the real com.badlogic.gdx.scenes.scene2d.ui.Table.
package s1;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public interface TableMembers extends q1.GroupMembers {
    private Table table() {
        return (Table) this;
    }

    default void A1(float padBottom) { table().padBottom(padBottom); }

    default void B1(float padLeft) { table().padLeft(padLeft); }

    default TableMembers C1(float padRight) { table().padRight(padRight); return this; }

    default void D1(float padTop) { table().padTop(padTop); }

    default void E1() { table().row(); }

    default void F1(Drawable background) { table().setBackground(background); }

    default void G1() { table().top(); }

    default void g1() { table().pack(); }

    default c_2 h1() { return new c_2(table().add()); }

    default c_2 i1(q1.b_2 actor) { return new c_2(table().add((Actor) actor)); }

    default void l1(int align) { table().align(align); }
}
