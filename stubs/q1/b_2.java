// Stand-in: minified name of libGDX Actor, as an interface whose members hand on to the real com.badlogic.gdx.scenes.scene2d.Actor.
package q1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public interface b_2 {
    private Actor actor() {
        return (Actor) this;
    }

    default void A0(float width) { actor().setWidth(width); }

    default float B() { return actor().getHeight(); }

    default void B0(float x) { actor().setX(x); }

    default String C() { return actor().getName(); }

    default void C0(float y) { actor().setY(y); }

    default float D() { return actor().getOriginX(); }

    default void d0(float amountInDegrees) { actor().rotateBy(amountInDegrees); }

    // The parent is a minified group: the stage root is one too (see q1.h_2).
    default b_2 F() { return (b_2) actor().getParent(); }

    default void g0(float x, float y, float width, float height) { actor().setBounds(x, y, width, height); }

    default float G() { return actor().getRotation(); }

    default void G0() { actor().toBack(); }

    default float H() { return actor().getScaleX(); }

    default void H0() { actor().toFront(); }

    default float I() { return actor().getScaleY(); }

    default void i0(Color color) { actor().setColor(color); }

    default void k0(float height) { actor().setHeight(height); }

    default float L() { return actor().getWidth(); }

    default void l(Action action) { actor().addAction(action); }

    default void l0(String name) { actor().setName(name); }

    default float M() { return actor().getX(); }

    default void m0(float originX, float originY) { actor().setOrigin(originX, originY); }

    default boolean n(EventListener listener) { return actor().addListener(listener); }

    default void n0(int alignment) { actor().setOrigin(alignment); }

    default float O() { return actor().getY(); }

    default void o0(float originX) { actor().setOriginX(originX); }

    default void p() { actor().clear(); }

    default void p0(float originY) { actor().setOriginY(originY); }

    default void q() { actor().clearActions(); }

    default void r() { actor().clearListeners(); }

    default void r0(float x, float y) { actor().setPosition(x, y); }

    default void t0(float degrees) { actor().setRotation(degrees); }

    default void u() { actor().debug(); }

    default void u0(float scaleXY) { actor().setScale(scaleXY); }

    default n1.o_2 W(n1.o_2 localCoords) { return localCoords.set(actor().localToStageCoordinates(localCoords.real())); }

    default void w0(float width, float height) { actor().setSize(width, height); }

    default void y0(i_2 touchable) { actor().setTouchable(Touchable.valueOf(touchable.name())); }

    default Color z() { return actor().getColor(); }
}
