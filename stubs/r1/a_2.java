// Stand-in: minified name of libGDX Actions; each factory hands on to the real com.badlogic.gdx.scenes.scene2d.actions.Actions.
package r1;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a_2 {
    private static <T extends q1.a_2> T wrap(T wrapper, Action action) {
        wrapper.setAction(action);
        return wrapper;
    }

    public static l_2 A(Runnable runnable) { return wrap(new l_2(), Actions.run(runnable)); }

    public static q1.Action B(float x, float y) { return wrap(new q1.Action(), Actions.scaleTo(x, y)); }

    public static q1.Action b(float alpha) { return wrap(new q1.Action(), Actions.alpha(alpha)); }

    public static q1.Action C(float x, float y, float duration) { return wrap(new q1.Action(), Actions.scaleTo(x, y, duration)); }

    public static q1.Action c(float alpha, float duration) { return wrap(new q1.Action(), Actions.alpha(alpha, duration)); }

    public static m_2 D(float x, float y, float duration, Interpolation interpolation) { return wrap(new m_2(), Actions.scaleTo(x, y, duration, interpolation)); }

    public static q1.Action d(float alpha, float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.alpha(alpha, duration, interpolation)); }

    public static c_2 e(float duration) { return wrap(new c_2(), Actions.delay(duration)); }

    public static q1.Action f(float duration, Action action) { return wrap(new q1.Action(), Actions.delay(duration, action)); }

    public static n_2 E(Action a) { return wrap(new n_2(), Actions.sequence(a)); }

    public static n_2 F(Action a, Action b) { return wrap(new n_2(), Actions.sequence(a, b)); }

    public static n_2 G(Action a, Action b, Action c) { return wrap(new n_2(), Actions.sequence(a, b, c)); }

    public static q1.Action g(float duration) { return wrap(new q1.Action(), Actions.fadeIn(duration)); }

    public static n_2 H(Action a, Action b, Action c, Action d) { return wrap(new n_2(), Actions.sequence(a, b, c, d)); }

    public static q1.Action h(float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.fadeIn(duration, interpolation)); }

    public static n_2 I(Action a, Action b, Action c, Action d, Action e) { return wrap(new n_2(), Actions.sequence(a, b, c, d, e)); }

    public static n_2 J(Action... actions) { return wrap(new n_2(), Actions.sequence(actions)); }

    public static q1.Action i(float duration) { return wrap(new q1.Action(), Actions.fadeOut(duration)); }

    public static q1.Action K() { return wrap(new q1.Action(), Actions.show()); }

    public static q1.Action j(float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.fadeOut(duration, interpolation)); }

    public static q1.Action k(Action action) { return wrap(new q1.Action(), Actions.forever(action)); }

    public static q1.Action L(float x, float y) { return wrap(new q1.Action(), Actions.sizeTo(x, y)); }

    public static q1.Action l() { return wrap(new q1.Action(), Actions.hide()); }

    public static q1.Action m(float amountX, float amountY, float duration) { return wrap(new q1.Action(), Actions.moveBy(amountX, amountY, duration)); }

    public static q1.Action n(float amountX, float amountY, float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.moveBy(amountX, amountY, duration, interpolation)); }

    public static q1.Action N(float width, float height, float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.sizeTo(width, height, duration, interpolation)); }

    public static q1.Action o(float x, float y) { return wrap(new q1.Action(), Actions.moveTo(x, y)); }

    public static q1.Action q(float x, float y, float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.moveTo(x, y, duration, interpolation)); }

    public static q1.Action r(Action a) { return wrap(new q1.Action(), Actions.parallel(a)); }

    public static q1.Action s(Action a, Action b) { return wrap(new q1.Action(), Actions.parallel(a, b)); }

    public static q1.Action t(Action a, Action b, Action c) { return wrap(new q1.Action(), Actions.parallel(a, b, c)); }

    public static q1.Action v(float rotationAmount) { return wrap(new q1.Action(), Actions.rotateBy(rotationAmount)); }

    public static j_2 x(float rotationAmount, float duration, Interpolation interpolation) { return wrap(new j_2(), Actions.rotateBy(rotationAmount, duration, interpolation)); }

    public static q1.Action y(float rotation, float duration) { return wrap(new q1.Action(), Actions.rotateTo(rotation, duration)); }

    public static q1.Action z(float rotation, float duration, Interpolation interpolation) { return wrap(new q1.Action(), Actions.rotateTo(rotation, duration, interpolation)); }
}
